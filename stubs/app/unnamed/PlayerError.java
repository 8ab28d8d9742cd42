package unnamed;

/**
 * Stand-in for the audio player engine's error (the engine can't be had here).
 */
public class PlayerError {
}
