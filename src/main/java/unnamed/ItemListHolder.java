package unnamed;

import java.util.List;

/**
 * A connection rule: the run of nodes it matches, in order, and the cost added when it matches.
 */
public final class ItemListHolder {
    public final List items;
    public final int weight;

    public ItemListHolder(List items, int weight) {
        this.items = items;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemListHolder)) {
            return false;
        }
        ItemListHolder that = (ItemListHolder) other;
        return this.items.equals(that.items) && this.weight == that.weight;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() * 31 + Integer.hashCode(this.weight);
    }

    @Override
    public final String toString() {
        return "ItemListHolder(items=" + this.items + ", weight=" + this.weight + ")";
    }
}
