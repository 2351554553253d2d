package unnamed;

import androidx.media3.extractor.SeekMap;

/** Told the seek map of a stream once it is known. */
public interface SeekMapListener {
    void onSeekMap(SeekMap seekMap);
}
