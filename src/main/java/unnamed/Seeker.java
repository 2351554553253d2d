/*
 * Seeking contract that exposes a seek map, starts a seek at timeUs, and reads from input,
 * returning a long.
 */
package unnamed;

import java.io.IOException;

public interface Seeker {

  SeekMapping getSeekMap();

  void startSeek(long timeUs);

  long read(ByteInput input) throws IOException;
}
