package unnamed;

import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The coroutines library's marker for a shared flow that holds no value yet, for Kotlin callers
 * that compare against it by identity.
 */
public final class iy1 {
    public static final Object p = SharedFlowKt.NO_VALUE;

    private iy1() {
    }
}
