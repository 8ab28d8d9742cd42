package unnamed;

import android.content.Context;

/**
 * Stand-in for the audio player engine's factory (the engine can't be had here).
 */
public class PlayerFactory {

    public static StreamPlayer createPlayer(Context context, StreamTrackSelector trackSelector, StreamLoadControl loadControl) {
        return new StreamPlayer();
    }
}
