/*
 * Builds the enable-keyboard screen in code: a vertical column, padded on every side, holding a
 * message and one button whose click goes to ActionClickListener3 with this fragment and kind 12.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.enable_keyboard_setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;

import unnamed.ActionClickListener3;

/** Asks to turn the keyboard on; the button opens the system input method settings (ActionClickListener3 kind 12). */
public final class EnableKeyboardFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // 16 dp converted to pixels by the screen density and truncated. At density 2.75 this is
        // 44 px, used on all four sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.enable_keyboard_message);
        root.addView(message);
        MaterialButton open = new MaterialButton(context);
        open.setText(R.string.enable_keyboard_open_settings);
        // The listener is given this fragment, so the click handler can reach it.
        open.setOnClickListener(new ActionClickListener3(this, (byte) 12));
        root.addView(open);
        return root;
    }
}
