package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Opens and closes the dictionary and model streams; also the spray paint's style keys and the
 * latest-value collection of a flow.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** Closes the resource; a failure while closing is added to cause as suppressed. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw ObjectEquality.<RuntimeException>sneakyThrow(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /**
     * An object stream over the bundled or imported file of the named dictionary key. A file that
     * does not start as an object stream fails with an IOException that names the key.
     */
    public static ObjectInputStream openObjectStream(InputStream stream, String keyName) {
        try {
            return new ObjectInputStream(new BufferedInputStream(stream));
        } catch (IOException e) {
            throw ObjectEquality.<RuntimeException>sneakyThrow(new IOException("Cannot read " + keyName, e));
        }
    }

    /** The spray paint style key, with an unknown key falling back to "paint_splash". */
    public static String normalizeStyleKey(String style) {
        switch (style) {
            case "flower_petals":
            case "liquid_paint":
            case "graffiti":
            case "spray":
                return style;
            default:
                return "paint_splash";
        }
    }

    /**
     * Collects the flow, cancelling the action still running for a value when the next value
     * arrives.
     */
    public static Object collectLatest(Flow flow, Function2 action, Continuation continuation) {
        return FlowKt.collectLatest(flow, action, continuation);
    }
}
