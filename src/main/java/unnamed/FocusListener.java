/*
 * Commits a shortcut toolbar size setting when one of two text fields in the settings fragment
 * loses focus. The id picks the field: 0 means the toolbar height input, and any other value means
 * the icon size input. On focus loss, the field's text is parsed as a base-10 integer. A parsed
 * value is passed with true to a ReceiverFunction bound to applyToolbarHeightDp or
 * applyIconSizeDp. Missing or unparsable text makes the fragment call resetToDefault instead.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.shortcut_toolbar_size.ShortcutToolbarSizeSettingFragment;

public final class FocusListener implements View.OnFocusChangeListener {
    public final byte id;
    public final ShortcutToolbarSizeSettingFragment settingsFragment;

    public FocusListener(ShortcutToolbarSizeSettingFragment shortcutToolbarSizeSettingFragment, byte b) {
        this.id = b;
        this.settingsFragment = shortcutToolbarSizeSettingFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.id) {
            case 0:
                // Gaining focus does nothing; only losing focus commits the entered value.
                if (hasFocus) {
                    return;
                }
                ShortcutToolbarSizeSettingFragment fragment = this.settingsFragment;
                TextInputEditText toolbarHeightInput = (TextInputEditText) fragment.binding.toolbarHeightInput;
                // Wraps the fragment's applyToolbarHeightDp with arity 2, matching its int and
                // boolean parameters in the (IZ)V descriptor.
                ReceiverFunction receiverFunction = new ReceiverFunction(2, this.settingsFragment, ShortcutToolbarSizeSettingFragment.class, "applyToolbarHeightDp", "applyToolbarHeightDp(IZ)V", 0, (byte) 9);
                Editable text = toolbarHeightInput.getText();

                Integer value = null;

                if (text != null) {
                    String s = text.toString();
                    if (s != null) {
                        value = NumberParsingKt.toIntOrNull(10,s);
                    }
                }

                // Null text and a null parse result both lead to the fragment's resetToDefault
                // rather than applying anything.
                if (value == null) {
                    fragment.resetToDefault();
                    return;
                } else {
                    receiverFunction.invoke(value,true);
                    return;
                }
            // Covers every id other than 0, so any nonzero byte selects the icon size field.
            default:
                if (hasFocus) {
                    return;
                }
                ShortcutToolbarSizeSettingFragment fragment2 = this.settingsFragment;
                TextInputEditText iconSizeInput = (TextInputEditText) fragment2.binding.iconSizeInput;
                // Same wrapping as the height case, but bound to applyIconSizeDp.
                ReceiverFunction receiverFunction2 = new ReceiverFunction(2, this.settingsFragment, ShortcutToolbarSizeSettingFragment.class, "applyIconSizeDp", "applyIconSizeDp(IZ)V", 0, (byte) 10);
                Editable text2 = iconSizeInput.getText();

                Integer value2 = null;

                if (text2 != null) {
                    String s = text2.toString();
                    if (s != null) {
                        value2 = NumberParsingKt.toIntOrNull(10,s);
                    }
                }

                if (value2 == null) {
                    fragment2.resetToDefault();
                    return;
                } else {
                    receiverFunction2.invoke(value2,true);
                    return;
                }
        }
    }
}
