package unnamed;

/**
 * Debug logging whose messages were removed from the build: each call keeps only its argument
 * array, and like a logger given no message it writes nothing. Instances stand for the named
 * loggers that callers hold. It also gives the tone of the colour roles whose tone is the same
 * in every scheme.
 */
public final class Logger2 implements com.google.android.datatransport.Transformer, Interceptor {
    public static final Logger2 defaultValue = new Logger2((byte) 0);
    public final byte variant;

    public Logger2(byte variant) {
        this.variant = variant;
    }

    /** Variant 22 is the billing log transport's transformer: a log record as its text's bytes. */
    @Override
    public Object apply(Object record) {
        return ((BillingEventRecord) record).payload.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Variant 14 is the synchronous codec adapter factory. */
    @Override
    public CodecBackend intercept(Request request) throws java.io.IOException {
        return Codec.openSynchronous(request);
    }

    public static void log(Object... args) {
    }

    public static void debug(Object... args) {
    }

    public static void logDebug(Object... args) {
    }

    public static void warn(Object... args) {
    }

    public static void error(Object... args) {
    }

    public static void logError(Object... args) {
    }

    /** The tone of the shadow and scrim roles: black in every scheme and contrast. */
    public static Double defaultTone() {
        return 0.0;
    }
}
