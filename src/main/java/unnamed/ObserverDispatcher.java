/*
 * Routes RecyclerView adapter change callbacks to one of several hosts, or, when built from a map
 * of observer methods, groups those methods by lifecycle event for reflective calls. In adapter
 * mode every callback switches on kind, casts target to that kind's host type and calls it. Kind 4
 * instead drives the RecyclerView's own update queue: it appends update operations to the adapter
 * helper's pending list and calls scheduleLayout for the first one. The two constructors fill
 * separate fields, since adapter mode leaves both maps null and table mode leaves target null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.RecyclerViewFastScroller;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Adapter data observer shared by several hosts; {@link #kind} selects how {@link #target}
 * reacts to each change callback. Built from a map of observer methods instead, it is the
 * lifecycle callback table of an observer class: observersByEvent lists the methods to call for
 * each event, and dispatch calls them.
 */
public final class ObserverDispatcher extends RecyclerView.AdapterDataObserver {

    /**
     * Selects the reaction in each callback: 0 ContentWatcher, 1 StateUpdater, 2 IMEService, 3
     * PagingAdapter, 4 RecyclerView, 5 RecyclerViewFastScroller, and 6 or any other value
     * DataSetListener (in onItemRangeInserted).
     */
    public final byte kind;
    /**
     * Its runtime type must match what kind casts it to, or the first callback throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Keys are observer method objects and values are the Lifecycle.Event each one handles.
     */
    public final HashMap observerMethods;
    /**
     * The inverse of observerMethods: each event maps to the list of method objects registered for
     * it.
     */
    public final HashMap observersByEvent;

    /**
     * A kind that a callback's switch does not list makes that callback do nothing.
     */
    public ObserverDispatcher(Object target, byte kind) {
        super();
        this.target = target;
        this.kind = kind;
        // An adapter observer has no observer methods.
        this.observerMethods = null;
        this.observersByEvent = null;
    }

    /**
     * Example: {m1→ON_START, m2→ON_START, m3→ON_STOP} becomes {ON_START→[m1, m2], ON_STOP→[m3]},
     * with list order following the HashMap's iteration order.
     */
    public ObserverDispatcher(HashMap observerMethods) {
        // A callback table observes no adapter, so kind and target are unused.
        this.kind = 0;
        this.target = null;
        this.observerMethods = observerMethods;
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) observerMethods.entrySet()) {
            Lifecycle.Event value = (Lifecycle.Event) entry.getValue();
            List list = (List) hashMap.get(value);
            // The list for an event is created on the first method seen for it, so events without
            // methods have no entry at all.
            if (list == null) {
                list = new ArrayList();
                hashMap.put(value, list);
            }
            list.add(entry.getKey());
        }
        this.observersByEvent = hashMap;
    }

    /**
     * Calls each method object in list on the observer, choosing the arguments from its mCallType.
     * A null list, as returned for an event with no entry, is a no-op.
     */
    public static void dispatch(List list, LifecycleOwner keyEventHandler2, Lifecycle.Event lifecycleEvent, androidx.lifecycle.LifecycleObserver transitionValuesHolder) {
        if (list == null) {
            return;
        }
        // The walk runs from the last element to the first, so methods fire in reverse list order.
        for (int size = list.size() - 1; size >= 0; size--) {
            Object observerMethod = list.get(size);
            // The target Method is read reflectively from the method object's private mMethod
            // field.
            Method method = (Method) LibraryAccess.get(observerMethod, observerMethod.getClass(), "mMethod");
            try {
                // mCallType selects the arguments: 0 passes none, 1 passes the owner, and 2 passes
                // the owner and the event. Any other value calls nothing.
                int i = (Integer) LibraryAccess.get(observerMethod, observerMethod.getClass(), "mCallType");
                if (i == 0) {
                    method.invoke(transitionValuesHolder, null);
                } else if (i == 1) {
                    method.invoke(transitionValuesHolder, keyEventHandler2);
                } else if (i == 2) {
                    method.invoke(transitionValuesHolder, keyEventHandler2, lifecycleEvent);
                }
            } catch (InvocationTargetException e) {
                // The exception thrown by the observer itself is unwrapped and rethrown as a
                // RuntimeException cause, and the remaining methods are skipped.
                ThrowHelper.throwRuntimeWithCause("Failed to call observer method", e.getCause());
                return;
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(e2);
            }
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((ContentWatcher) target).onContentChanged();
                break;
            case 1:
                // Kind 1 routes every range callback to onChanged(), so any change ends in
                // StateUpdater.update(true).
                onChanged();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            // Kind 3 reacts to the first insertion only: it lets the adapter reconsider state
            // restoration, then unregisters itself.
            case 3:
                PagingAdapter adapter = (PagingAdapter) target;
                PagingAdapter._access$_init_$considerAllowingStateRestoration(adapter);
                adapter.unregisterAdapterDataObserver(this);
                break;
            // Queues an add operation (type 1) for the range on the RecyclerView's adapter helper
            // and ORs bit 1 into mExistingUpdateTypes. Empty ranges (itemCount < 1) queue nothing.
            case 4:
                RecyclerView rv = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(rv, null);
                Object pathInfo = RecyclerViewAccess.adapterHelper(rv);
                ArrayList pending = RecyclerViewAccess.pendingUpdates(pathInfo);
                if (itemCount >= 1) {
                    pending.add(RecyclerViewAccess.obtainUpdateOp(pathInfo, null, 1, positionStart, itemCount));
                    LibraryAccess.set(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes", (Integer) LibraryAccess.get(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes") | 1);
                    // Only the operation that makes the queue non-empty schedules work; later
                    // operations join the same pass.
                    if (pending.size() == 1) {
                        scheduleLayout();
                    }
                }
                break;
            case 5:
                ((RecyclerViewFastScroller) target).invalidate();
                break;
            // The default branch covers kind 6 and any unlisted kind.
            default:
                ((DataSetListener) target).onDataSetChanged();
                break;
        }
    }

    /**
     * Kinds 0, 3 and 4 ignore this two-argument form.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        switch (kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 5:
                ((RecyclerViewFastScroller) target).invalidate();
                break;
            case 6:
                ((DataSetListener) target).onDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged() {
        switch (kind) {
            case 0:
                ((ContentWatcher) target).onContentChanged();
                break;
            case 1:
                ((StateUpdater) target).update(true);
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            // Kind 4 treats the whole data set as replaced. It marks the structure changed and
            // flags a complete change, then requests a layout only when the adapter helper has no
            // queued updates.
            case 4:
                RecyclerView rv = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(rv, null);
                RecyclerViewAccess.setStructureChanged(rv, true);
                RecyclerViewAccess.processDataSetCompletelyChanged(rv, true);
                if (!RecyclerViewAccess.hasPendingUpdates(RecyclerViewAccess.adapterHelper(rv))) {
                    rv.requestLayout();
                }

                break;
            case 5:
                ((RecyclerViewFastScroller) target).invalidate();
                break;
            case 6:
                ((DataSetListener) target).onDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Kinds without their own case, including 0 and 3, are passed to the base implementation.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 4:
                RecyclerView rv = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(rv, null);
                Object pathInfo = RecyclerViewAccess.adapterHelper(rv);
                ArrayList pending = RecyclerViewAccess.pendingUpdates(pathInfo);
                if (itemCount >= 1) {
                    // Change operations are type 4 and carry the payload, for example (4, start 5,
                    // count 2, payload p) for two items from position 5. Bit 4 joins
                    // mExistingUpdateTypes.
                    pending.add(RecyclerViewAccess.obtainUpdateOp(pathInfo, payload, 4, positionStart, itemCount));
                    LibraryAccess.set(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes", (Integer) LibraryAccess.get(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes") | 4);
                    if (pending.size() == 1) {
                        scheduleLayout();
                    }
                }

                break;
            case 5:
                ((RecyclerViewFastScroller) target).invalidate();
                break;
            case 6:
                ((DataSetListener) target).onDataSetChanged();
                break;
            default:
                super.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((ContentWatcher) target).onContentChanged();
                break;
            case 1:
                onChanged();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 4:
                RecyclerView rv = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(rv, null);
                Object pathInfo = RecyclerViewAccess.adapterHelper(rv);
                ArrayList pending = RecyclerViewAccess.pendingUpdates(pathInfo);
                if (itemCount >= 1) {
                    // Removals use operation type 2, so after an insert and a remove the type bits
                    // read 1 | 2 = 3.
                    pending.add(RecyclerViewAccess.obtainUpdateOp(pathInfo, null, 2, positionStart, itemCount));
                    LibraryAccess.set(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes", (Integer) LibraryAccess.get(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes") | 2);
                    if (pending.size() == 1) {
                        scheduleLayout();
                    }
                }

                break;
            case 5:
                ((RecyclerViewFastScroller) target).invalidate();
                break;
            case 6:
                ((DataSetListener) target).onDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Kinds 0 and 3 ignore moves.
     */
    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        switch (kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 4:
                RecyclerView rv = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(rv, null);
                Object pathInfo = RecyclerViewAccess.adapterHelper(rv);
                ArrayList pending = RecyclerViewAccess.pendingUpdates(pathInfo);
                // A move queues type 8 with fromPosition and toPosition in the start and count
                // slots, and itemCount is not used. Moving 3 to 7 queues (8, 3, 7), while moving 4
                // to 4 queues nothing.
                if (fromPosition != toPosition) {
                    pending.add(RecyclerViewAccess.obtainUpdateOp(pathInfo, null, 8, fromPosition, toPosition));
                    LibraryAccess.set(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes", (Integer) LibraryAccess.get(pathInfo, pathInfo.getClass(), "mExistingUpdateTypes") | 8);
                    if (pending.size() == 1) {
                        scheduleLayout();
                    }
                }

                break;
            case 5:
                ((RecyclerViewFastScroller) target).invalidate();
                break;
            case 6:
                ((DataSetListener) target).onDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Only kind 4 reacts. It relayouts only if there is saved state still waiting and the current
     * adapter is non-null and reports it can restore now.
     */
    @Override
    public void onStateRestorationPolicyChanged() {
        switch (kind) {
            case 4:
                RecyclerView rv = (RecyclerView) target;
                if (RecyclerViewAccess.pendingSavedState(rv) != null) {
                    RecyclerView.Adapter restorationStrategy = RecyclerViewAccess.adapter(rv);
                    if (restorationStrategy != null && RecyclerViewAccess.canRestoreState(restorationStrategy)) {
                        rv.requestLayout();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Casts target to RecyclerView, so this is meaningful only for kind 4.
     */
    public void scheduleLayout() {
        RecyclerView rv = (RecyclerView) target;
        // Either run the pending update on the next animation frame or fall back to a full relayout.
        if (RecyclerViewAccess.hasFixedSize(rv) && RecyclerViewAccess.isAttached(rv)) {
            rv.postOnAnimation(RecyclerViewAccess.updateChildViewsRunnable(rv));
        } else {
            RecyclerViewAccess.setAdapterUpdateDuringMeasure(rv, true);
            rv.requestLayout();
        }

    }
}
