package com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_key_setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The key size settings of a flick keyboard. The "sizingSurface" argument names the keyboard:
 * "custom" from the custom keyboard settings, otherwise the Sumire keyboard.
 */
public final class FlickKeyboardSizeSettingsFragment extends Fragment {

    public final boolean isSumireMode() {
        Bundle arguments = getArguments();
        return arguments == null || !"custom".equals(arguments.getString("sizingSurface"));
    }

    public final boolean isSumire() {
        return isSumireMode();
    }
}
