/*
 * Callback that handles one ClipboardItem together with a ClipboardCallback handler.
 */
package unnamed;

import com.obvino.core.data.clipboard.ClipboardItem;

public interface ClipboardItemCallback {
    void handleItem(ClipboardItem item, ClipboardCallback handler);
}
