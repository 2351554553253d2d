/*
 * One listener class serves several radio groups on the layout screen, told apart by the kind
 * byte. An alignment change is written straight into the fragment's size through updateSize and
 * ends there. A keyboard type or orientation change first updates a fragment field, then the
 * fragment reloads its size and geometry and rebuilds the preview and the body. For those two
 * kinds, a check that selects the value the fragment already holds returns early, so nothing is
 * reloaded.
 */
package unnamed;

import android.widget.RadioGroup;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

/**
 * The layout screen's radio groups, by kind: 0 alignment (1 start, 2 end), 1 keyboard type (ids
 * as onCreateView gives them), 2 orientation (1 portrait, 2 landscape).
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final UnifiedKeyboardSettingsFragment fragment;
    public final byte kind;

    public RadioCheckListener(UnifiedKeyboardSettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        UnifiedKeyboardSettingsFragment fragment = this.fragment;
        // Any kind other than 0 and 1 is handled as the orientation group.
        switch (kind) {
            case 0:
                // Every field but positionEnd is kept.
                fragment.updateSize(KeyboardLayoutState.copy(fragment.keyboardSize, 0, 0, 0, 0, 0, checkedId == 2, 31), true);
                // Alignment returns here, skipping the reload and rebuild steps at the end of the
                // method.
                return;
            case 1: {
                KeyboardLayout2 type;
                // Ids 2 to 5 pick a named layout; any other id, such as 1, falls back to TENKEY.
                switch (checkedId) {
                    case 2:
                        type = KeyboardLayout2.QWERTY;
                        break;
                    case 3:
                        type = KeyboardLayout2.SUMIRE;
                        break;
                    case 4:
                        type = KeyboardLayout2.ROMAJI;
                        break;
                    case 5:
                        type = KeyboardLayout2.MORSE;
                        break;
                    default:
                        type = KeyboardLayout2.TENKEY;
                        break;
                }
                if (type == fragment.layoutType) {
                    return;
                }
                fragment.layoutType = type;
                break;
            }
            default: {
                boolean landscape = checkedId == 2;
                if (landscape == fragment.landscape) {
                    return;
                }
                fragment.landscape = landscape;
                // Same values as onCreate: 0 forces landscape, 1 portrait.
                fragment.requireActivity().setRequestedOrientation(landscape ? 0 : 1);
                break;
            }
        }
        // These steps run only after a real type or orientation change. Size and geometry are
        // reloaded before the preview and body are rebuilt from them.
        fragment.loadSizeAndGeometry();
        fragment.rebuildPreview();
        fragment.rebuildBody();
    }
}
