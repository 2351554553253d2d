package unnamed;

/** Base of ItemViewHolder2: keeps the id that the holder was made with. */
public abstract class ItemViewHolderBase {
    public final int id;

    public ItemViewHolderBase(int id) {
        this.id = id;
    }
}
