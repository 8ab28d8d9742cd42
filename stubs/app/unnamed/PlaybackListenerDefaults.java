package unnamed;

/**
 * Stand-in for the audio player engine's default listener bodies (the engine can't be had here):
 * each does nothing.
 */
public class PlaybackListenerDefaults {

    public static void onLoadingChanged(PlaybackEvents.Listener listener, boolean isLoading) {
    }

    public static void onTimelineChanged(PlaybackEvents.Listener listener, PlaybackTimeline timeline, int reason) {
    }

    public static void onPlaybackStateChanged(PlaybackEvents.Listener listener, int playbackState) {
    }

    public static void onPositionDiscontinuity(PlaybackEvents.Listener listener, int reason) {
    }
}
