package com.obvino.markdownhelperkeyboard.sumire_special_key.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.lifecycle.LifecycleOwner;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardSettingsRepository;
import unnamed.SpecialKeyEditorClickListener;
import unnamed.SpecialKeySelectionListener;
import unnamed.SumireKeyEditorBinding;

/**
 * Places the special keys of the Sumire keyboard: pick the key and the input mode, then save the
 * placement or reset it to the default.
 */
public final class SumireSpecialKeyEditorFragment extends ListScreenFragment {

    /** The special key names offered in the key spinner. */
    public final List textOptions = new ArrayList();
    /** The same names, as the state collector looks them up. */
    public final List items = textOptions;
    /** The input modes offered in the mode spinner. */
    public final List inputModeOptions = new ArrayList(KeyboardInputMode.getEntries());
    /** The same modes, as the state collector looks them up. */
    public final List modes = inputModeOptions;
    /** The spinners and the keyboard preview, set only while the view lives. */
    public SumireKeyEditorBinding binding;

    public final KeyboardSettingsRepository getViewModel() {
        return activityFactoryViewModel(KeyboardSettingsRepository.class);
    }

    public final KeyboardSettingsRepository getRepository() {
        return getViewModel();
    }

    public final KeyboardSettingsRepository keyEditorViewModel() {
        return getViewModel();
    }

    public final LifecycleOwner viewOwner() {
        return getViewLifecycleOwner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        Spinner names = new Spinner(context);
        names.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, textOptions));
        names.setOnItemSelectedListener(new SpecialKeySelectionListener(this, (byte) 0));
        root.addView(names);
        ArrayList<String> modeLabels = new ArrayList<>();
        for (Object mode : inputModeOptions) modeLabels.add(((Enum) mode).name());
        Spinner modeSpinner = new Spinner(context);
        modeSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, modeLabels));
        modeSpinner.setOnItemSelectedListener(new SpecialKeySelectionListener(this, (byte) 1));
        root.addView(modeSpinner);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.string.save_string, new SpecialKeyEditorClickListener(this, (byte) 0)));
        buttons.addView(button(context, R.string.candidate_height_reset, new SpecialKeyEditorClickListener(this, (byte) 1)));
        root.addView(buttons);
        FlickKeyboardView keyboardView = new FlickKeyboardView(context);
        root.addView(keyboardView);
        binding = new SumireKeyEditorBinding(names, modeSpinner, keyboardView);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
