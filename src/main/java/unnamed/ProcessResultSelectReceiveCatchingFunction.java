/*
 * Turns a channel receive result into a ResultWrapper through a shared three-argument function
 * reference, ignoring the second argument.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProcessResultSelectReceiveCatchingFunction extends FunctionReferenceImpl implements TriFunction {
    public static final ProcessResultSelectReceiveCatchingFunction INSTANCE = new ProcessResultSelectReceiveCatchingFunction(3, ImportRequest.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public ProcessResultSelectReceiveCatchingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        ImportRequest channel = (ImportRequest) obj;
        AtomicLongFieldUpdater updater = ImportRequest.stateUpdater;
        // Throws NullPointerException when the channel argument is null.
        channel.getClass();
        // The CLOSED marker is replaced by a ClosedState holding the channel's close cause, so
        // callers see why the channel closed instead of the bare marker.
        if (obj3 == ChannelSegments.CLOSED) {
            obj3 = new ClosedState(channel.getCloseCause());
        }
        return new ResultWrapper(obj3);
    }
}
