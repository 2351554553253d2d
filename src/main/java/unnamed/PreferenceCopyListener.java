/*
 * Adds a copy item to a preference's context menu and, when that item is chosen, puts the
 * preference summary on the clipboard and confirms with a toast. onCreateContextMenu registers
 * this same object as the item's click listener, so both callbacks act on the one stored
 * preference.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.emysti.edou.R;

public final class PreferenceCopyListener implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {

    public final Preference preference;

    public PreferenceCopyListener(Preference preference) {
        this.preference = preference;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Preference preference = this.preference;
        Context context = preference.getContext();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // The summary is read again at click time, so the copied text is the current summary,
        // which may differ from the header shown when the menu was built.
        CharSequence text = preference.getSummary();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Preference", text));
        // Duration 0 is Toast.LENGTH_SHORT, and the copied summary fills the placeholder in the
        // confirmation string.
        Toast.makeText(context, context.getString(R.string.preference_copied, new Object[]{text}), 0).show();
        return true;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Preference preference = this.preference;
        CharSequence f = preference.getSummary();
        // Nothing is added when copying is disabled or the summary is null or empty.
        if (preference.isCopyingEnabled() && !TextUtils.isEmpty(f)) {
            contextMenu.setHeaderTitle(f);
            // Group, item id and order are all 0; returning true from the click handler marks the
            // event as handled.
            contextMenu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
        }
    }
}
