package unnamed;

import android.view.View;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

/**
 * The layout screen's buttons, by kind: 0 the edit card (size and position together), 1 Done in
 * the edit overlay, 2 the split keyboard settings.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final UnifiedKeyboardSettingsFragment fragment;
    public final byte kind;

    public ButtonClickListener(UnifiedKeyboardSettingsFragment fragment) {
        this(fragment, (byte) 0);
    }

    public ButtonClickListener(UnifiedKeyboardSettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.enterEditMode(SizeOrPosition.BOTH);
                return;
            case 1:
                fragment.exitEditMode();
                return;
            default:
                TypefaceProvider.navigateSafely(fragment, R.id.splitKeyboardPreferenceFragment, null);
                return;
        }
    }
}
