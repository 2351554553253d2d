/*
 * Stand-in access point: the first commit's copy of RecyclerView's adapter data observer
 * (ObserverDispatcher kind 4) reads package-private members of the served androidx.recyclerview
 * RecyclerView and its AdapterHelper that have no public equivalent, so these one-line helpers
 * live in the recyclerview library's own package to reach them.
 */
package androidx.recyclerview.widget;

import java.util.ArrayList;

public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    public static void assertNotInLayoutOrScroll(RecyclerView rv, String message) {
        rv.assertNotInLayoutOrScroll(message);
    }

    /** The view's AdapterHelper, which queues the adapter's update ops. */
    public static Object adapterHelper(RecyclerView rv) {
        return rv.mAdapterHelper;
    }

    public static ArrayList pendingUpdates(Object adapterHelper) {
        return ((AdapterHelper) adapterHelper).mPendingUpdates;
    }

    public static Object obtainUpdateOp(Object adapterHelper, Object payload, int cmd, int positionStart, int itemCount) {
        return ((AdapterHelper) adapterHelper).obtainUpdateOp(cmd, positionStart, itemCount, payload);
    }

    public static boolean hasPendingUpdates(Object adapterHelper) {
        return ((AdapterHelper) adapterHelper).hasPendingUpdates();
    }

    public static void setStructureChanged(RecyclerView rv, boolean changed) {
        rv.mState.mStructureChanged = changed;
    }

    public static void processDataSetCompletelyChanged(RecyclerView rv, boolean dispatchItemsChanged) {
        rv.processDataSetCompletelyChanged(dispatchItemsChanged);
    }

    public static Object pendingSavedState(RecyclerView rv) {
        return rv.mPendingSavedState;
    }

    public static RecyclerView.Adapter adapter(RecyclerView rv) {
        return rv.mAdapter;
    }

    public static boolean canRestoreState(RecyclerView.Adapter adapter) {
        return adapter.canRestoreState();
    }

    public static boolean hasFixedSize(RecyclerView rv) {
        return rv.mHasFixedSize;
    }

    public static boolean isAttached(RecyclerView rv) {
        return rv.mIsAttached;
    }

    public static Runnable updateChildViewsRunnable(RecyclerView rv) {
        return rv.mUpdateChildViewsRunnable;
    }

    public static void setAdapterUpdateDuringMeasure(RecyclerView rv, boolean value) {
        rv.mAdapterUpdateDuringMeasure = value;
    }
}
