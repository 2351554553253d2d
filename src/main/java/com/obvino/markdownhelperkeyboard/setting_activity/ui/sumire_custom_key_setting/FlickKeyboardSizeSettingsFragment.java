package com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_key_setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts;
import com.obvino.custom_keyboard.view.FlickKeyboardView;

import kotlin.Unit;
import unnamed.ByteTaskFunction;
import unnamed.ConfigAction;
import unnamed.FlickKeyboardSizingCallback;
import unnamed.KeyboardSizingValues;
import unnamed.PreferenceStore;
import unnamed.SizingGuideController;
import unnamed.SwitchFunction;

/**
 * The key size settings of a flick keyboard. The "sizingSurface" argument names the keyboard:
 * "custom" from the custom keyboard settings, otherwise the Sumire keyboard.
 * The sliders (SizingGuideController) read the sizes through SwitchFunction kind 4, store a changed
 * one through ConfigAction kind 1 and show them on the preview keyboard; per-mode sizes and the
 * inherited marker (ByteTaskFunction kind 12) only on the Sumire keyboard.
 */
public final class FlickKeyboardSizeSettingsFragment extends Fragment {
    public SizingGuideController controller;

    public final boolean isSumireMode() {
        Bundle arguments = getArguments();
        return arguments == null || !"custom".equals(arguments.getString("sizingSurface"));
    }

    public final boolean isSumire() {
        return isSumireMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flick_keyboard_size_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FlickKeyboardView preview = view.findViewById(R.id.flick_keyboard_view);
        preview.setKeyboard(KeyboardDefaultLayouts.INSTANCE.createFlickKanaTemplateLayout(false));
        // The preview shows the sliders' sizes and the keyboard's layout (FlickKeyboardSizingCallback).
        // Flags 0x30: the guide row on, the special key width/height rows (which ConfigAction stores nowhere) off.
        FlickKeyboardSizingCallback previewCallback = new FlickKeyboardSizingCallback(preview, this);
        this.controller = new SizingGuideController(view, savedInstanceState, false, isSumireMode(),
                new SwitchFunction(this, (byte) 4), new ConfigAction(this, (byte) 1),
                (mode, guides, sizes) -> {
                    previewCallback.invoke((KeyboardInputMode) mode, (Boolean) guides, (KeyboardSizingValues) sizes);
                    return Unit.INSTANCE;
                },
                // Guess: a reset removes the mode's (or, with null, every mode's) own sizes, as the gojuon reset does.
                mode -> {
                    PreferenceStore.clearSizingOverrides((KeyboardInputMode) mode, "sumire");
                    return Unit.INSTANCE;
                },
                new ByteTaskFunction((byte) 12), 0x30);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.controller != null) {
            this.controller.saveState(outState);
        }
    }
}
