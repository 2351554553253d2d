/*
 * A one-argument callback that ignores its argument, sets the shared AtomicReference to null and
 * returns Unit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

public final class ReferenceClearer implements SingleArgFunction {
    public final AtomicReference ref;

    public ReferenceClearer(AtomicReference ref) {
        this.ref = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        this.ref.set(null);
        return Unit.INSTANCE;
    }
}
