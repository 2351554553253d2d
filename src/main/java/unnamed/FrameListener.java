package unnamed;

import android.media.MediaFormat;

/**
 * A listener for metadata of a frame.
 */
public interface FrameListener {

  /**
   * The two times come in different units, microseconds and nanoseconds.
   */
  void onMediaFrame(
      long presentationTimeUs, long releaseTimeNs, o41 format, MediaFormat mediaFormat);
}
