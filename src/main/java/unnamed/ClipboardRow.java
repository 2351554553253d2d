/*
 * Wraps one clipboard item as a history list row; two rows are equal, and hash alike, exactly when
 * their items are equal.
 */
package unnamed;

import com.obvino.core.data.clipboard.ClipboardItem;

/** A clipboard item row of the clipboard history list. */
public final class ClipboardRow extends ClipboardEntry {
    public final ClipboardItem item;

    public ClipboardRow(ClipboardItem item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ClipboardRow && ((ClipboardRow) obj).item.equals(item);
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }
}
