package unnamed;

/**
 * Stand-in for the audio player engine's playback parameters (the engine can't be had here).
 */
public class PlaybackSettings {
}
