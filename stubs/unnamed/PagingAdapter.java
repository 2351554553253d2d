/*
 * Stand-in for androidx.paging's PagingDataAdapter, which no served package holds: only the state
 * restoration step that ObserverDispatcher kind 3 runs after the adapter's first insert. Restoring
 * the list's state waits (PREVENT) until data arrives, unless the user chose a policy.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagingAdapter extends RecyclerView.Adapter {
    /** Set when the user chose a restoration policy, which is then left alone. */
    public boolean userSetRestorationPolicy;

    public static void _access$_init_$considerAllowingStateRestoration(PagingAdapter adapter) {
        if (adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                && !adapter.userSetRestorationPolicy) {
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW);
        }
    }
}
