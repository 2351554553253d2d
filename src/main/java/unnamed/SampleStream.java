package unnamed;

/**
 * A stream of media samples.
 */
public interface SampleStream {

  boolean isReady();

  int readSample(rr0 formatHolder, xb0 sampleHolder,
      int readFlags);

  int skipData(long timeUs);

  /**
   * Throws a pending load error to the caller, if any.
   */
  void maybeThrowError();
}
