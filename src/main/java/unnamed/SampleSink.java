/*
 * Declares a sink for a media track's output: a Format, sample bytes copied from a
 * ParsableByteArray or read from a DataReader, and per-sample timing, flags, offset, size and
 * optional encryption data.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public interface SampleSink {
    void setOutputFormat(Format format);

    void writeBuffer(ParsableByteArray parsableByteArray, int length, int offset);

    int readData(DataReader input, int length, boolean allowEndOfInput);

    void writeSample(long timeUs, int flags, int offset, int size, TrackOutput.CryptoData cryptoInfo);
}
