package unnamed;

/**
 * Where an extractor asks to read next: StreamExtractor.read sets position when it needs the input
 * to continue from another byte offset, and MediaDownloader reopens the source there.
 */
public final class ReadPosition {
    public long position;

    public ReadPosition(long position) {
        this.position = position;
    }
}
