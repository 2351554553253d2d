/*
 * A single method maps a Request to a CodecBackend, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface Interceptor {
  CodecBackend intercept(Request request) throws IOException;
}
