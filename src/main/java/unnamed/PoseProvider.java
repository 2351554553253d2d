package unnamed;

/**
 * Provides a transform for a given time.
 */
public interface PoseProvider {

  /**
   * Writes the transform for the given presentation time into {@code transformMatrix}.
   */
  void getTransform(long presentationTimeUs, float[] transformMatrix);

  /**
   * Resets the provider.
   */
  void reset();

}
