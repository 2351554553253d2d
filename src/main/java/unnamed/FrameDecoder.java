package unnamed;

import androidx.media3.extractor.text.SubtitleParser;

import java.util.function.Consumer;

/**
 * Decodes one frame of encoded subtitle data (data[offset, offset + length)) and passes what it
 * finds to the consumer.
 */
public interface FrameDecoder {
    void decode(byte[] data, int offset, int length, SubtitleParser.OutputOptions options, Consumer consumer);
}
