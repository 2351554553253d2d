/*
 * Adapts the old and new lists in DiffState to a list-diff callback. The sizes come straight from
 * the lists. Each pairwise check is passed to the item callback configured on the differ, while
 * null items are handled here.
 */
package unnamed;

public final class DiffCallbackAdapter extends ContextHelper {

    public final DiffState diffState;

    public DiffCallbackAdapter(DiffState diffState) {
        this.diffState = diffState;
    }

    @Override
    public final boolean areContentsSameAt(int oldItemPosition, int newItemPosition) {
        DiffState diffState = this.diffState;
        Object oldItem = diffState.oldList.get(oldItemPosition);
        Object newItem = diffState.newList.get(newItemPosition);
        // When both items are present, the configured callback decides. When both are null, the
        // contents count as equal. When only one is null, an AssertionError is thrown.
        if (oldItem != null && newItem != null) {
            return ((ItemDiffCallback) diffState.differ.config.itemCallback).areContentsTheSame(oldItem, newItem);
        }
        if (oldItem != null || newItem != null) {
            throw new AssertionError();
        }
        return true;
    }

    @Override
    public final boolean areItemsSameAt(int oldItemPosition, int newItemPosition) {
        DiffState diffState = this.diffState;
        Object oldItem = diffState.oldList.get(oldItemPosition);
        Object newItem = diffState.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return ((ItemDiffCallback) diffState.differ.config.itemCallback).areItemsTheSame(oldItem, newItem);
        }
        // Two nulls count as the same item, while a null paired with a non-null never does. So a
        // mixed pair is never reported as a match by this method.
        return oldItem == null && newItem == null;
    }

    @Override
    public final Object getChangePayloadAt(int oldItemPosition, int newItemPosition) {
        DiffState diffState = this.diffState;
        Object oldItem = diffState.oldList.get(oldItemPosition);
        Object newItem = diffState.newList.get(newItemPosition);
        // A payload is only computed for two non-null items.
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        return ((ItemDiffCallback) diffState.differ.config.itemCallback).getChangePayload(oldItem, newItem);
    }

    @Override
    public final int getNewListSize() {
        return this.diffState.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.diffState.oldList.size();
    }
}
