/*
 * Shows one spinner each for the input mode, key, slot and action, plus a text field, and turns
 * the chosen spinner positions back into values for the Save listener. The key spinner is filled
 * from keyItems when the view is created, so keyItems must be set before onCreateView. The slot
 * list is read from the stored circular flick mode when the fragment object is built. closeScreen
 * pops the navigation back stack.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.circular_slot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.navigation.fragment.NavHostFragment;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.custom_keyboard.data.KeyItem;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionClickListener3;
import unnamed.CircularFlickPickerType;
import unnamed.PreferenceStore;

/**
 * What one slot of a circular flick key does in an input mode: the key, the slot, the action and
 * the text it types. Save (ActionClickListener3 kind 2) stores the binding and closes the screen.
 */
public final class CircularSlotActionSettingFragment extends ListScreenFragment {

    /** The keys the bindings can name, set by the screen that opens this one. */
    public List keyItems = Collections.emptyList();
    /** The slots in use, in ring order. */
    public final List slotDirections = CircularFlickDirection.Companion.slots(PreferenceStore.getCircularFlickMode());
    /**
     * Positions in these spinners follow the order of keyItems and slotDirections, so position i
     * names item i of that list.
     */
    public Spinner keySpinner;
    public Spinner slotSpinner;
    public EditText textInput;
    private Spinner modeSpinner;
    private Spinner actionSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        modeSpinner = spinner(root, KeyboardInputMode.values());
        ArrayList<String> keys = new ArrayList<>();
        // Each key is shown by its identifier, in keyItems order.
        for (Object key : keyItems) keys.add(((KeyItem) key).getIdentifier());
        keySpinner = spinner(root, keys.toArray());
        slotSpinner = spinner(root, slotDirections.toArray());
        actionSpinner = spinner(root, CircularFlickPickerType.values());
        textInput = new EditText(context);
        root.addView(textInput);
        root.addView(button(context, R.string.save_string, new ActionClickListener3(this, (byte) 2)));
        return root;
    }

    private static Spinner spinner(LinearLayout root, Object[] items) {
        Spinner spinner = new Spinner(root.getContext());
        spinner.setAdapter(new ArrayAdapter<>(root.getContext(), android.R.layout.simple_spinner_dropdown_item, items));
        root.addView(spinner);
        return spinner;
    }

    public final KeyboardInputMode getInputMode() {
        // getSelectedItemPosition is -1 when nothing is selected, and max(0, …) turns that into
        // the first value; the adapter holds values() in the same order, so every other position
        // maps one to one.
        return KeyboardInputMode.values()[Math.max(0, modeSpinner.getSelectedItemPosition())];
    }

    public final CircularFlickPickerType getActionInputType() {
        return CircularFlickPickerType.values()[Math.max(0, actionSpinner.getSelectedItemPosition())];
    }

    public final void closeScreen() {
        NavHostFragment.findNavController(this).popBackStack();
    }
}
