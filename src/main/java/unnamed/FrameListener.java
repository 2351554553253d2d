package unnamed;

import android.media.MediaFormat;
import androidx.media3.common.Format;

/**
 * A listener for metadata of a frame.
 */
public interface FrameListener {

  /**
   * The two times come in different units, microseconds and nanoseconds.
   */
  void onMediaFrame(
      long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}
