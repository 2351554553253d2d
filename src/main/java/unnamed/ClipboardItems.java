package unnamed;

import com.obvino.core.data.clipboard.ClipboardItem;

/** Reads of a clipboard item across its kinds. */
public final class ClipboardItems {
    private ClipboardItems() {
    }

    /** Whether the item is pinned; Empty never is. */
    public static boolean isPinned(ClipboardItem item) {
        if (item instanceof ClipboardItem.Text) {
            return ((ClipboardItem.Text) item).isPinned();
        }
        if (item instanceof ClipboardItem.Image) {
            return ((ClipboardItem.Image) item).isPinned();
        }
        return false;
    }
}
