package unnamed;

/**
 * Stand-in for the audio player engine's event interface (the engine can't be had here). Every
 * event has an empty default, so a listener overrides only what it needs.
 */
public class PlaybackEvents {

    public interface Listener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onTimelineChanged(PlaybackTimeline timeline, int reason) {
        }

        default void onTimelineChanged(PlaybackTimeline timeline, Object manifest, int reason) {
        }

        default void onTimelineManifestChanged(PlaybackTimeline timeline, Object manifest, int reason) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onErrorCodeChanged(int errorCode) {
        }

        default void onSeekProcessed() {
        }

        default void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {
        }

        default void onPlayerError(PlayerError error) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }
    }
}
