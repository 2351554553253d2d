/*
 * View holder that keeps an item listener alongside the id given to its base class.
 */
package unnamed;

public final class ItemViewHolder2 extends ItemViewHolderBase {
    public final ItemListener listener;

    public ItemViewHolder2(int id, ItemListener listener) {
        super(id);
        this.listener = listener;
    }
}
