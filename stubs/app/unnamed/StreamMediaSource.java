package unnamed;

import android.net.Uri;
import android.os.Handler;

/**
 * Stand-in for the audio player engine's media source (the engine can't be had here): it keeps
 * the stream's Uri.
 */
public class StreamMediaSource {
    public final Uri uri;

    public StreamMediaSource(Uri uri, StreamDataSourceFactory dataSourceFactory, StreamExtractorsFactory extractorsFactory,
                             Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }
}
