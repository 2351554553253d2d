package unnamed;

import timber.log.Timber;

/**
 * The app's log: its static calls hand the given values on to Timber at debug (h), info (u),
 * warn (E) and error (m) level, joined into one message.
 */
public final class mj2 {
    public final byte kind;

    public mj2(byte kind) {
        this.kind = kind;
    }

    public static void h(Object... args) {
        Timber.Forest.d(message(args));
    }

    public static void u(Object... args) {
        Timber.Forest.i(message(args));
    }

    public static void E(Object... args) {
        Timber.Forest.w(message(args));
    }

    public static void m(Object... args) {
        Timber.Forest.e(message(args));
    }

    private static String message(Object[] args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(args[i]);
        }
        return builder.toString();
    }
}
