/*
 * Pairs a throwable with a handled flag kept as a volatile int, 1 or 0, whose field offset is
 * published so other code can update the flag atomically through Unsafe.
 */
package unnamed;

public class Failure2 {

    // Offset of the _handled$volatile field, for atomic access through Unsafe.
    public static final long handledOffset;

    public final Throwable cause;
    private volatile int _handled$volatile;

    public Failure2(Throwable cause, boolean handled) {
        super();
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return (new StringBuilder(this.getClass().getSimpleName())).append('[').append(this.cause).append(']').toString();
    }

    static {
        try {
            // The name must match the field declared above exactly; a lookup failure is rethrown
            // unchecked, and the class then fails to initialize.
            handledOffset = UnsafeAccess.UNSAFE.objectFieldOffset(Failure2.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
