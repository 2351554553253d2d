/*
 * Shows the floating clipboard's per-row menu on a long press. It casts its stored objects to the
 * history view and the pressed item. It builds a vertical popup of text entries in the view's
 * colors, and shows it under the pressed row. Each entry closes the popup and passes the item,
 * with its action, to the view's receiver.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.emysti.edou.R;
import com.obvino.core.data.clipboard.ClipboardItem;

/**
 * Long-press listener; kind 1 (the only one built) opens the floating clipboard's row menu: pin or
 * unpin, and delete, each handed to the view's receiver with the item.
 */
public final class SwitchingLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * first must be the ClipboardHistoryView and second the ClipboardItem, or onLongClick fails on
     * its casts.
     */
    public SwitchingLongClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClipboardHistoryView historyView = (ClipboardHistoryView) this.first;
        ClipboardItem item = (ClipboardItem) this.second;
        // Like a tap, a long press does nothing while busy or editing.
        if (historyView.busy || historyView.getEditing()) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
        // Any popup the view already holds is closed before a new one is built.
        historyView.dismissPopup();
        Context context = historyView.getContext();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackground(new ColorDrawable(historyView.getColors().background));
        // -2 is WRAP_CONTENT for width and height, and true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(menu, -2, -2, true);
        // The pin state picks both the label and the callback, so a pinned item offers UNPIN and
        // an unpinned one PIN.
        boolean pinned = ClipboardItems.isPinned(item);
        addEntry(menu, historyView, popupWindow, item, pinned ? R.string.clipboard_unpin : R.string.clipboard_pin, pinned ? ClipboardCallback.UNPIN : ClipboardCallback.PIN);
        addEntry(menu, historyView, popupWindow, item, R.string.delete_string, ClipboardCallback.DELETE);
        // The popup is stored on the view before it is shown.
        historyView.popupWindow = popupWindow;
        popupWindow.showAsDropDown(view);
        return true;
    }

    /**
     * Adds one tappable entry with 16dp side and 12dp top and bottom padding, drawn in the view's
     * ink color.
     */
    private static void addEntry(LinearLayout menu, ClipboardHistoryView historyView, PopupWindow popupWindow, ClipboardItem item, int label, ClipboardCallback callback) {
        TextView entry = new TextView(menu.getContext());
        entry.setText(label);
        entry.setTextColor(historyView.getInkColor());
        entry.setPadding(historyView.dpToPx(16), historyView.dpToPx(12), historyView.dpToPx(16), historyView.dpToPx(12));
        entry.setOnClickListener(v -> {
            // The popup closes before the receiver runs, so the menu is gone whatever the action
            // does.
            historyView.dismissPopup();
            historyView.receiver.invoke(item, callback);
        });
        menu.addView(entry);
    }
}
