/*
 * A CancellationException subtype that carries only a message string.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledException extends CancellationException {
    public CancelledException(String str) {
        super(str);
    }
}
