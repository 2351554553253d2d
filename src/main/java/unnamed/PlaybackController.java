package unnamed;

/**
 * Receives outputs through attach and data through process, which may throw ParserException.
 */
public interface PlaybackController {
    void attach(ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator);

    void process(ParsableByteArray parsableByteArray) throws ParserException;

    void scheduleSeek(int i9, long j9);

    void setPaused(boolean z8);

    void start();
}
