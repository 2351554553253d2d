/*
 * Function2 that sends one request to a remote runtime over Binder. Given a Long session id and a
 * ZenzCallback, it writes the interface token, the id, seven captured strings, the candidate array
 * and the callback into a Parcel, then fires transaction 4 one-way. Nothing is read back; the
 * return value is always Unit, and any throwable is rethrown unchanged.
 */
package unnamed;

import android.os.Parcel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZenzRuntimeProxy implements Function2 {
    public final ModelSession connection;
    public final String input;
    public final String leftContext;
    public final String rightContext;
    public final String prefix;
    public final String suffix;
    public final String selection;
    public final String composing;
    public final String[] candidates;

    public ZenzRuntimeProxy(ModelSession connection, String input, String leftContext, String rightContext, String prefix, String suffix, String selection, String composing, String[] candidates) {
        this.connection = connection;
        this.input = input;
        this.leftContext = leftContext;
        this.rightContext = rightContext;
        this.prefix = prefix;
        this.suffix = suffix;
        this.selection = selection;
        this.composing = composing;
        this.candidates = candidates;
    }

    @Override
    public final Object invoke(Object sessionId, Object callback) {
        try {
            String[] candidateArray = candidates;
            long sessionValue = (Long) sessionId;
            ZenzCallback proxy = (ZenzCallback) callback;
            // Each of the seven strings is written as "" when null, so the remote side gets an
            // empty string rather than a null in that slot.
            String nonNullInput = input;
            if (nonNullInput == null) {
                nonNullInput = "";
            }
            String nonNullLeft = leftContext;
            if (nonNullLeft == null) {
                nonNullLeft = "";
            }
            String nonNullRight = rightContext;
            if (nonNullRight == null) {
                nonNullRight = "";
            }
            String nonNullPrefix = prefix;
            if (nonNullPrefix == null) {
                nonNullPrefix = "";
            }
            String nonNullSuffix = suffix;
            if (nonNullSuffix == null) {
                nonNullSuffix = "";
            }
            String nonNullSelection = selection;
            if (nonNullSelection == null) {
                nonNullSelection = "";
            }
            String stableComposingText = composing;
            if (stableComposingText == null) {
                stableComposingText = "";
            }
            // connection must be a ZenzRuntimeBinder; its remote binder carries the call.
            ZenzRuntimeBinder binder = (ZenzRuntimeBinder) connection;
            // The parcel comes from the pool and is recycled in finally even when a write or
            // transact throws.
            Parcel data = Parcel.obtain();
            try {
                // The write order is the wire format: token, id, the seven strings in this order,
                // the array, then the callback binder.
                data.writeInterfaceToken("com.obvino.markdownhelperkeyboard.zenz.runtime.IZenzRuntime");
                data.writeLong(sessionValue);
                data.writeString(nonNullInput);
                data.writeString(nonNullLeft);
                data.writeString(nonNullRight);
                data.writeString(nonNullPrefix);
                data.writeString(nonNullSuffix);
                data.writeString(nonNullSelection);
                data.writeString(stableComposingText);
                data.writeStringArray(candidateArray);
                // Sends the callback as a binder the remote process can call into.
                data.writeStrongInterface(proxy);
                // One-way transaction 4 on the remote runtime.
                binder.remote.transact(4, data, null, 1);
            } finally {
                data.recycle();
            }
            return Unit.INSTANCE;
        } catch (Throwable exception) {
            // Lets any throwable, including a checked RemoteException from transact, leave without
            // wrapping.
            throw rethrow(exception);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
