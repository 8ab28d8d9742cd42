package unnamed;

import android.content.Context;

/**
 * Stand-in for the audio player engine's data source factory (the engine can't be had here).
 */
public class StreamDataSourceFactory {

    public StreamDataSourceFactory(Context context, String userAgent) {
    }
}
