package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

/** Finds positions in a stream that is read page by page. */
public interface vx2 {
    /** The next position to read from, or -1 when the seeker is done. */
    long read(ExtractorInput input);

    void startSeek(long timeUs);

    SeekMap getSeekMap();

    void release();
}
