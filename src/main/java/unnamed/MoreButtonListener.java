package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

/**
 * The layout screen's "more" button: a menu anchored on it with the exact values dialog (item 1)
 * and the reset to the default size (item 2), which KeyboardLayoutMenuListener handles.
 */
public final class MoreButtonListener implements View.OnClickListener {
    public final View anchor;
    public final UnifiedKeyboardSettingsFragment fragment;
    public final byte kind;

    public MoreButtonListener(View anchor, UnifiedKeyboardSettingsFragment fragment, byte kind) {
        this.anchor = anchor;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(fragment.requireContext(), anchor);
        menu.getMenu().add(0, 1, 0, R.string.keyboard_layout_exact_values);
        menu.getMenu().add(0, 2, 0, R.string.keyboard_geometry_reset);
        menu.setOnMenuItemClickListener(new KeyboardLayoutMenuListener(fragment));
        menu.show();
    }
}
