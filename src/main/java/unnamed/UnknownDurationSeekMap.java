package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * A seek map for a stream whose data end is unknown (-1) and every position maps to time 0.
 */
public final class UnknownDurationSeekMap extends SeekMap.Unseekable implements TimeSource {
   @Override
   public final long getDataEndPosition() {
      return -1L;
   }

   @Override
   public final long getTimeUs(long timeUs) {
      return 0L;
   }

   @Override
   public final int getAverageBitrate() {
      return -2147483647;
   }

   public UnknownDurationSeekMap(long timeUs) {
      super(timeUs);
   }
}
