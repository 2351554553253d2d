package unnamed;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Adapter data observer shared by several hosts; {@link #kind} selects how {@link #target}
 * reacts to each change callback. Built from a map of observer methods instead, it is the
 * lifecycle callback table of an observer class: observersByEvent lists the methods to call for
 * each event, and dispatch calls them.
 */
public final class ObserverDispatcher extends mc3 {

    /**
     * Only kinds 0 to 6 are handled, and target must be the type the kind casts to, or a
     * ClassCastException is thrown.
     */
    public final byte kind;
    public final Object target;

    public final HashMap observerMethods;
    public final HashMap observersByEvent;

    public ObserverDispatcher(Object target, byte kind) {
        super();
        this.target = target;
        this.kind = kind;
        // An adapter observer has no observer methods.
        this.observerMethods = null;
        this.observersByEvent = null;
    }

    /**
     * Inverts the method-to-event map so each event lists its methods. List order follows the
     * source map's iteration order.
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
            if (list == null) {
                list = new ArrayList();
                hashMap.put(value, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
        this.observersByEvent = hashMap;
    }

    /**
     * Calls every method in the list on the target, from last to first. A null list means the
     * event has no observers and does nothing.
     */
    public static void dispatch(List list, KeyEventHandler2 keyEventHandler2, Lifecycle.Event lifecycleEvent, androidx.lifecycle.LifecycleObserver transitionValuesHolder) {
        if (list == null) {
            return;
        }
        for (int size = list.size() - 1; size >= 0; size--) {
            ObserverMethod observerMethod = (ObserverMethod) list.get(size);
            Method method = observerMethod.method;
            try {
                // kind sets the arguments passed: 0 passes none, 1 passes the owner, 2 passes the
                // owner and the event. Any other kind is skipped silently.
                int i = observerMethod.kind;
                if (i == 0) {
                    method.invoke(transitionValuesHolder, null);
                } else if (i == 1) {
                    method.invoke(transitionValuesHolder, keyEventHandler2);
                } else if (i == 2) {
                    method.invoke(transitionValuesHolder, keyEventHandler2, lifecycleEvent);
                }
            } catch (InvocationTargetException e) {
                // A throwing observer stops the loop, so the remaining methods are not called.
                ThrowHelper.throwRuntimeWithCause("Failed to call observer method", e.getCause());
                return;
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(e2);
            }
        }
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((ContentWatcher) target).onContentChanged();
                break;
            case 1:
                // Kind 1 routes every range callback to a(), so any change ends in
                // StateUpdater.update(true).
                a();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 3:
                PagingAdapter adapter = (PagingAdapter) target;
                PagingAdapter._access$_init_$considerAllowingStateRestoration(adapter);
                // The observer removes itself after the first change, so the restoration check
                // runs at most once per registration.
                adapter.unregisterAdapterDataObserver(this);
                break;
            case 4:
                RecyclerView rv = (RecyclerView) target;
                rv.j(null);
                PathCounter pathInfo = rv.n;
                ArrayList pending = (ArrayList) pathInfo.pendingUpdates;
                // Empty ranges queue nothing. Each callback uses its own single-bit code (1, 2, 4
                // or 8), so existingUpdateTypes gathers the kinds still pending.
                if (itemCount >= 1) {
                    pending.add(pathInfo.obtainUpdateOp(null, 1, positionStart, itemCount));
                    pathInfo.existingUpdateTypes |= 1;
                    // A size of 1 means the queue was empty before this op. Only the first op
                    // schedules a layout, and later ops join that batch.
                    if (pending.size() == 1) {
                        scheduleLayout();
                    }
                }
                break;
            case 5:
                ((RecyclerViewFastScroller) target).invalidate();
                break;
            default:
                ((DataSetListener) target).onDataSetChanged();
                break;
        }
    }

    @Override
    public void b(int positionStart, int itemCount) {
        switch (kind) {
            case 1:
                a();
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
    public void a() {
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
            case 4:
                RecyclerView rv = (RecyclerView) target;
                rv.j(null);
                rv.q0.f = true;
                rv.a0(true);
                // Queued ops already triggered scheduling when the first was added, so a layout is
                // requested only when the queue is empty.
                if (!rv.n.hasPendingUpdates()) {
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

    @Override
    public void c(int positionStart, int itemCount, Object payload) {
        switch (kind) {
            case 1:
                a();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 4:
                RecyclerView rv = (RecyclerView) target;
                rv.j(null);
                PathCounter pathInfo = rv.n;
                ArrayList pending = (ArrayList) pathInfo.pendingUpdates;
                if (itemCount >= 1) {
                    pending.add(pathInfo.obtainUpdateOp(payload, 4, positionStart, itemCount));
                    pathInfo.existingUpdateTypes |= 4;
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
                // Only this callback defers to the base class, so kinds 0 and 3 get its behaviour
                // for payload changes.
                super.c(positionStart, itemCount, payload);
        }
    }

    @Override
    public void f(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                ((ContentWatcher) target).onContentChanged();
                break;
            case 1:
                a();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 4:
                RecyclerView rv = (RecyclerView) target;
                rv.j(null);
                PathCounter pathInfo = rv.n;
                ArrayList pending = (ArrayList) pathInfo.pendingUpdates;
                if (itemCount >= 1) {
                    pending.add(pathInfo.obtainUpdateOp(null, 2, positionStart, itemCount));
                    pathInfo.existingUpdateTypes |= 2;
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

    @Override
    public void e(int fromPosition, int toPosition) {
        switch (kind) {
            case 1:
                a();
                break;
            case 2:
                ((IMEService) target).onAdapterDataChanged();
                break;
            case 4:
                RecyclerView rv = (RecyclerView) target;
                rv.j(null);
                PathCounter pathInfo = rv.n;
                ArrayList pending = (ArrayList) pathInfo.pendingUpdates;
                // A move to the same position is a no-op. The op stores from and to in the start
                // and count slots.
                if (fromPosition != toPosition) {
                    pending.add(pathInfo.obtainUpdateOp(null, 8, fromPosition, toPosition));
                    pathInfo.existingUpdateTypes |= 8;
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

    @Override
    public void g() {
        switch (kind) {
            case 4:
                RecyclerView rv = (RecyclerView) target;
                // A relayout happens only when rv.m is set and the adapter reports it can restore
                // state.
                if (rv.m != null) {
                    RecyclerView.Adapter restorationStrategy = rv.v;
                    if (restorationStrategy != null && restorationStrategy.canRestoreState()) {
                        rv.requestLayout();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This casts target to RecyclerView, so it is valid only for kind 4.
     */
    public void scheduleLayout() {
        RecyclerView rv = (RecyclerView) target;
        // Either run the pending update on the next animation frame or fall back to a full relayout.
        if (rv.C && rv.B) {
            rv.postOnAnimation(rv.r);
        } else {
            rv.J = true;
            rv.requestLayout();
        }

    }
}
