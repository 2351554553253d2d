/*
 * Subclass of CloseableStore whose constructor only null-checks its SavedStateHandle argument.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

public final class ContextHolder2 extends CloseableStore {

    public ContextHolder2(SavedStateHandle recentLiveObjectSet) {
        super();
        recentLiveObjectSet.getClass();
    }
}
