/*
 * Watches a size field in the shortcut toolbar settings screen and forwards typed numbers to the
 * fragment. Mode 0 sends toolbar heights, and any other mode sends icon sizes. Only
 * afterTextChanged does work. It ignores edits while the fragment's suppressTextWatcher is set and
 * skips blank or non-numeric text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.shortcut_toolbar_size.ShortcutToolbarSizeSettingFragment;

public final class ShortcutSizeTextWatcher implements TextWatcher {
    public final byte mode;
    public final ShortcutToolbarSizeSettingFragment fragment;

    public ShortcutSizeTextWatcher(ShortcutToolbarSizeSettingFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Integer parsed;
        // i3 is reused as an in-range flag in both branches.
        int i3 = 0;
        String str = null;
        switch (this.mode) {
            case 0:
                ShortcutToolbarSizeSettingFragment fragment = this.fragment;
                if (!fragment.suppressTextWatcher) {
                    if (editable != null) {
                        str = editable.toString();
                    }
                    if (str == null) {
                        str = "";
                    }
                    if (!StringUtils.isBlank(str) && (parsed = NumberParsingKt.parseIntOrNull(10, str)) != null) {
                        int intValue = parsed.intValue();
                        // Heights from 32 through 72 count as in range.
                        if (32 <= intValue && intValue < 73) {
                            i3 = 1;
                        }
                        // An out-of-range value is still applied once it is above 72 or at least
                        // two characters long, the length of "72". For example, "5" waits for more
                        // typing, "20" is applied as 20, and "100" is applied as 100.
                        if (i3 != 0 || intValue > 72 || str.length() >= String.valueOf(72).length()) {
                            fragment.applyToolbarHeight(parsed.intValue(), true);
                        }
                    }
                }
                return;
            default:
                ShortcutToolbarSizeSettingFragment fragment2 = this.fragment;
                if (!fragment2.suppressTextWatcher) {
                    if (editable != null) {
                        str = editable.toString();
                    }
                    if (str == null) {
                        str = "";
                    }
                    if (!StringUtils.isBlank(str) && (parsed = NumberParsingKt.parseIntOrNull(10, str)) != null) {
                        int intValue2 = parsed.intValue();
                        // Icon sizes from 18 through 56 count as in range. The same rule as for
                        // heights follows: "3" waits for more typing, while "12" and "60" are
                        // applied as typed.
                        if (18 <= intValue2 && intValue2 <= 56) {
                            i3 = 1;
                        }
                        if (i3 != 0 || intValue2 > 56 || str.length() >= String.valueOf(56).length()) {
                            fragment2.applyIconSize(parsed.intValue(), true);
                        }
                    }
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i3, int i9, int i10) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i3, int i9, int i10) {
    }
}
