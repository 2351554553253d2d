package com.obvino.markdownhelperkeyboard.text_macro.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import kotlin.Unit;

import unnamed.CheckedChangeHandler;
import unnamed.CheckedChangeListener2;
import unnamed.InlineEditorHolder;
import unnamed.KeyboardActionHandler;
import unnamed.MacroClickListener;
import unnamed.MacroEditMode;
import unnamed.MacroEditorState;
import unnamed.MacroEditorViewModel;
import unnamed.SettingsBinding;
import unnamed.VariableAdapter;

/**
 * Edits one text macro, either as blocks or as its source text: switch the mode, turn the macro on
 * or off, add a text block, undo the last deletion, delete or save the macro; a preview shows the result.
 */
public final class TextMacroEditorFragment extends ListScreenFragment {

    /** Set while the mode buttons are checked from the state, so their listener ignores it. */
    public boolean ignoreModeToggle;
    /** Set while the views are filled from the state, so their listeners write nothing back. */
    public boolean isBinding;
    public InlineEditorHolder editorBinding;
    private SettingsBinding binding;
    private MaterialButtonToggleGroup modeGroup;
    /** The variables that can be inserted; a tap inserts one (KeyboardActionHandler kind 27). */
    private VariableAdapter variableAdapter;

    public final MacroEditorViewModel getViewModel() {
        return activityFactoryViewModel(MacroEditorViewModel.class);
    }

    public final SettingsBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        binding = new SettingsBinding();
        binding.root = root;
        TextView title = new TextView(context);
        root.addView(title);
        binding.title = title;
        SwitchMaterial enabled = new SwitchMaterial(context);
        enabled.setOnCheckedChangeListener(new CheckedChangeListener2(this, (byte) 5));
        root.addView(enabled);
        binding.enableSwitch = enabled;
        modeGroup = new MaterialButtonToggleGroup(context);
        modeGroup.setSingleSelection(true);
        modeGroup.addView(modeButton(context, R.id.text_macro_blocks_mode_button, R.string.text_macro_mode_blocks));
        modeGroup.addView(modeButton(context, R.id.text_macro_source_mode_button, R.string.text_macro_mode_source));
        modeGroup.addOnButtonCheckedListener(new CheckedChangeHandler(this, (byte) 2));
        root.addView(modeGroup);
        TextInputEditText source = new TextInputEditText(context);
        root.addView(source);
        editorBinding = new InlineEditorHolder(root, source);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.string.text_macro_add_text_block, new MacroClickListener(this, (byte) 2)));
        buttons.addView(button(context, R.string.text_macro_undo_delete, new MacroClickListener(this, (byte) 0)));
        buttons.addView(button(context, R.string.delete_string, new MacroClickListener(this, (byte) 3)));
        buttons.addView(button(context, R.string.save_string, v -> getViewModel().save()));
        root.addView(buttons);
        RecyclerView variables = new RecyclerView(context);
        variables.setLayoutManager(new LinearLayoutManager(context));
        variableAdapter = new VariableAdapter(new KeyboardActionHandler(1, this, TextMacroEditorFragment.class, "insertVariable", "insertVariable(Lunnamed/TextMacro2;)V", 0, (byte) 27));
        variables.setAdapter(variableAdapter);
        root.addView(variables);
        TextView preview = new TextView(context);
        root.addView(preview);
        binding.example = preview;
        return root;
    }

    private static MaterialButton modeButton(Context context, int id, int text) {
        MaterialButton button = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        button.setId(id);
        button.setText(text);
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collect(getViewModel().state, (value, continuation) -> {
            render((MacroEditorState) value);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        editorBinding = null;
        modeGroup = null;
        variableAdapter = null;
    }

    private void render(MacroEditorState state) {
        if (binding == null) return;
        // A saved macro closes the editor (MacroEditorViewModel.save).
        if (state.navigateBack) {
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        isBinding = true;
        ((TextView) binding.title).setText(state.name);
        ((SwitchMaterial) binding.enableSwitch).setChecked(state.enabled);
        ignoreModeToggle = true;
        modeGroup.check(state.mode == MacroEditMode.BLOCKS ? R.id.text_macro_blocks_mode_button : R.id.text_macro_source_mode_button);
        ignoreModeToggle = false;
        String text = state.mode == MacroEditMode.BLOCKS ? MacroEditorViewModel.joinBlocks(state.blocks) : state.sourceText;
        TextInputEditText field = (TextInputEditText) editorBinding.textField;
        if (field.getText() == null || !field.getText().toString().equals(text)) field.setText(text);
        ((TextView) binding.example).setText(state.errorMessage != null ? state.errorMessage : state.preview);
        // The cursor variable can be added once: its row is disabled while the macro holds one.
        if (variableAdapter.cursorInserted != state.cursorBlocked) {
            variableAdapter.cursorInserted = state.cursorBlocked;
            variableAdapter.notifyDataSetChanged();
        }
        isBinding = false;
    }

    /** Puts the caret in the text field at the block of index. */
    public final void focusItem(int index) {
        if (editorBinding != null) editorBinding.textField.requestFocus();
    }

    /** A macro type picked from the list: focuses the text field to insert it. */
    public final void onItemSelected(int position) {
        focusItem(position);
    }
}
