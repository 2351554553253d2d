/*
 * Prepares a back-stack pop that the FragmentManager queued as a pending operation. It marks every
 * fragment in the top transaction record as transitioning and asks the manager to pop state into
 * the caller's record lists. It then tells each registered back-stack listener that a change
 * started for every fragment in the collected records. The boolean result is what
 * popBackStackState returns, or false when the back stack is empty. Listeners are still notified
 * on an empty stack if records already holds entries.
 */
package unnamed;

import android.util.Log;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import androidx.fragment.app.Fragment;

public final class BackStackPopCallback implements PendingOperation {
    public final FragmentManager fragmentManager;

    public BackStackPopCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final boolean prepareBackStack(ArrayList records, ArrayList isRecordPop) {
        FragmentManager fragmentHost = this.fragmentManager;
        ArrayList arrayList = fragmentHost.backStackListeners;
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + fragmentHost.pendingActions);
        }
        boolean popped;
        // An empty stack skips the pop and leaves transitioningRecord as it was, but the listener
        // block below still runs on whatever records already contains.
        if (fragmentHost.backStack.isEmpty()) {
            Log.i("FragmentManager", "Ignoring call to start back stack pop because the back stack is empty.");
            popped = false;
        } else {
            ArrayList arrayList2 = fragmentHost.backStack;
            // The last element is the top of the stack. It is stored on the manager as
            // transitioningRecord before popBackStackState runs, and each fragment in its ops gets
            // its transitioning flag set.
            fragmentHost.transitioningRecord = (TransactionRecord) arrayList2.get(arrayList2.size() - 1);
            ArrayList arrayList3 = fragmentHost.transitioningRecord.ops;
            int size = arrayList3.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = ((StateEntry) arrayList3.get(i)).fragment;
                if (fragment != null) {
                    fragment.transitioning = true;
                }
            }
            // The same records and isRecordPop lists passed here are the ones read by the listener
            // block below.
            popped = fragmentHost.popBackStackState(records, isRecordPop, null, -1, 0);
        }
        // Notify listeners about every fragment taking part in the pending records.
        if (!arrayList.isEmpty() && records.size() > 0) {
            // The pop flag of the last record is the one boolean sent to every listener. For
            // example, if records holds two entries and isRecordPop is [false, true], all
            // listeners receive true.
            boolean zBooleanValue = ((Boolean) isRecordPop.get(records.size() - 1)).booleanValue();
            // A LinkedHashSet drops fragments shared by several records but keeps first-seen
            // order, so each listener hears about each fragment once.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            int size2 = records.size();
            for (int i2 = 0; i2 < size2; i2++) {
                linkedHashSet.addAll(FragmentManager.fragmentsOf((TransactionRecord) records.get(i2)));
            }
            int size3 = arrayList.size();
            // The outer loop runs over listeners and the inner loop over fragments, so every
            // listener gets the full fragment set before the next listener is called.
            for (int i3 = 0; i3 < size3; i3++) {
                BackStackListener listener = (BackStackListener) arrayList.get(i3);
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    listener.onBackStackChangeStarted((Fragment) it.next(), zBooleanValue);
                }
            }
        }
        return popped;
    }
}
