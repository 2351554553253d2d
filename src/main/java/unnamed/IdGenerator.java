/*
 * Holds one static AtomicLong, starting at zero, shared by every caller in the class loader.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {

    public static final AtomicLong nextId = new AtomicLong();

}
