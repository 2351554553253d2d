/*
 * Declares a two-method callback: one method receives a TimestampAdjuster, an ExtractorOutput and
 * a track id generator, and the other receives a ParsableByteArray.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

public interface ResultCallback3 {
    void onDispatch(TimestampAdjuster format, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdGenerator);

    void onResult(ParsableByteArray parsableByteArray);
}
