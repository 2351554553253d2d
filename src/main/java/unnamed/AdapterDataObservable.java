/*
 * Broadcasts RecyclerView adapter change events to every AdapterDataObserver registered in the
 * inherited mObservers list, with one dispatch method per event type.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

public final class AdapterDataObservable extends Observable {
    /**
     * True when at least one observer is registered.
     */
    public final boolean isObserved() {
        return !this.mObservers.isEmpty();
    }

    public final void dispatchChanged() {
        // Walks from the last observer to the first, so an observer that unregisters itself in its
        // callback only shifts indices already visited and no observer is skipped.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onChanged();
        }
    }

    public final void dispatchItemRangeInserted(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void dispatchItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void dispatchItemRangeRemoved(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public final void dispatchItemMoved(int fromPosition, int toPosition) {
        // A move always covers a single item, so the count passed to observers is fixed at 1.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public final void dispatchStateChanged() {
        // Each observer is told that the adapter's state restoration policy changed.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onStateRestorationPolicyChanged();
        }
    }
}
