package unnamed;

/**
 * Stand-in for the audio player engine's extractors factory (the engine can't be had here).
 */
public class StreamExtractorsFactory {
}
