package unnamed;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * Stand-in for the media library's transport stream extractor in a given mode (see
 * BasicStreamExtractor: the parser is not rebuilt).
 */
public final class ModeStreamExtractor extends BasicStreamExtractor {
    public final int mode;
    public final SubtitleParser.Factory subtitleParserFactory;
    public final TimestampAdjuster timestampAdjuster;
    public final CaptionTrackExtractor payloadReaderFactory;

    public ModeStreamExtractor(int mode, SubtitleParser.Factory subtitleParserFactory, TimestampAdjuster timestampAdjuster, CaptionTrackExtractor payloadReaderFactory) {
        this.mode = mode;
        this.subtitleParserFactory = subtitleParserFactory;
        this.timestampAdjuster = timestampAdjuster;
        this.payloadReaderFactory = payloadReaderFactory;
    }
}
