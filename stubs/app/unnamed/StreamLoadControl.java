package unnamed;

/**
 * Stand-in for the audio player engine's load control (the engine can't be had here).
 */
public class StreamLoadControl {
}
