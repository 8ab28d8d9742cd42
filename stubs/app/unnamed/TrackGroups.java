package unnamed;

/**
 * Stand-in for the audio player engine's track groups (the engine can't be had here).
 */
public class TrackGroups {
}
