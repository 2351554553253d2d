package unnamed;

/**
 * The block last removed in the macro editor and the index it had, kept so the removal can be
 * undone.
 */
public final class DeletedItem {
    public final TextMacroBlockItem item;
    public final int index;

    public DeletedItem(TextMacroBlockItem item, int index) {
        this.item = item;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeletedItem)) {
            return false;
        }
        DeletedItem other = (DeletedItem) obj;
        return index == other.index && java.util.Objects.equals(item, other.item);
    }

    @Override
    public int hashCode() {
        return (item == null ? 0 : item.hashCode()) * 31 + index;
    }
}
