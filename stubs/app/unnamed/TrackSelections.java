package unnamed;

/**
 * Stand-in for the audio player engine's track selections (the engine can't be had here).
 */
public class TrackSelections {
}
