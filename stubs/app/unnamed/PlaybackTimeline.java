package unnamed;

/**
 * Stand-in for the audio player engine's timeline (the engine can't be had here).
 */
public class PlaybackTimeline {
}
