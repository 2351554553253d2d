/*
 * Declares a stream reader. attach gives it an extractor output and a track ID generator, process
 * consumes parsed bytes and may throw ParserException, and the other methods control seeking,
 * pausing and starting.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

public interface PlaybackController {
    void attach(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdGenerator);

    void process(ParsableByteArray parsableByteArray) throws ParserException;

    void scheduleSeek(int i9, long j9);

    void setPaused(boolean z8);

    void start();
}
