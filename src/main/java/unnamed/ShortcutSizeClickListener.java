/*
 * Click listener for the shortcut toolbar size settings fragment. Variant 0 applies a toolbar
 * height of 36 and an icon size of 28, both with true, and every other variant navigates up
 * through the fragment's NavController.
 */
package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.shortcut_toolbar_size.ShortcutToolbarSizeSettingFragment;
import androidx.navigation.fragment.FragmentKt;

public final class ShortcutSizeClickListener implements View.OnClickListener {
    public final byte variant;
    public final ShortcutToolbarSizeSettingFragment fragment;

    public ShortcutSizeClickListener(ShortcutToolbarSizeSettingFragment shortcutToolbarSizeSettingFragment, byte variant) {
        this.variant = variant;
        this.fragment = shortcutToolbarSizeSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.fragment.applyToolbarHeight(36, true);
                this.fragment.applyIconSize(28, true);
                return;
            // Every nonzero variant takes this branch, not only variant 1.
            default:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
        }
    }
}
