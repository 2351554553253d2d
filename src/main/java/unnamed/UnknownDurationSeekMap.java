package unnamed;

/**
 * Time source that never has a current time: now() is -1 and every offset is 0.
 */
public final class UnknownDurationSeekMap extends SeekMapBase implements TimeSource {
   @Override
   public final long now() {
      return -1L;
   }

   @Override
   public final long offset(long timeUs) {
      return 0L;
   }

   @Override
   public final int resolution() {
      return -2147483647;
   }

   public UnknownDurationSeekMap(long timeUs) {
      super(timeUs);
   }
}
