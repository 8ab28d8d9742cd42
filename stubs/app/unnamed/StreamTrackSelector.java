package unnamed;

/**
 * Stand-in for the audio player engine's track selector (the engine can't be had here).
 */
public class StreamTrackSelector {
}
