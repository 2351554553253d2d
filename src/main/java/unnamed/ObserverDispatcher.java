package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.RecyclerViewFastScroller;

import java.util.ArrayList;

/**
 * Adapter data observer shared by several hosts; {@link #kind} selects how {@link #target}
 * reacts to each change callback.
 */
public final class ObserverDispatcher extends mc3 {

    /**
     * Only kinds 0 to 6 are handled, and target must be the type the kind casts to, or a
     * ClassCastException is thrown.
     */
    public final byte kind;
    public final Object target;

    public ObserverDispatcher(Object target, byte kind) {
        super();
        this.target = target;
        this.kind = kind;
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
