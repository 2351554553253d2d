/*
 * Listener that can cancel with a cause and reports its parent Job.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface ParentJob extends OnChangedListener {
    boolean cancelWith(Throwable th);

    Job getParent();
}
