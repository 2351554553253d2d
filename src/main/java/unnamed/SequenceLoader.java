package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks that do nothing, tagged by kind: the ripple renderer's pre- and post-draw tasks
 * (kinds 28 and 29) and the loader the floating candidate task hands the service (kind 16).
 */
public final class SequenceLoader implements Function0 {
    public final byte kind;

    public SequenceLoader(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
