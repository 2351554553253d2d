/*
 * Builds the macro editor's views in code and keeps them in step with MacroEditorViewModel's
 * state. onCreateView wires each view's edits to view-model setters, onViewCreated collects the
 * state flow, and render copies each new state back into the views. The isBinding and
 * ignoreModeToggle flags mark render's own setText and check calls, so those calls can be told
 * apart from user edits and are not written back. Block edits, moves, deletions and drags reach
 * the view model from TextMacroBlockAdapter through function objects bound to it. onDestroyView
 * drops every view reference, so render and focusItem check for null before touching views.
 */
package com.obvino.markdownhelperkeyboard.text_macro.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CheckedChangeHandler;
import unnamed.CheckedChangeListener2;
import unnamed.DispatchingTextWatcher;
import unnamed.DragStarter;
import unnamed.ItemTouchCallback;
import unnamed.InlineEditorHolder;
import unnamed.KeyboardActionHandler;
import unnamed.MacroClickListener;
import unnamed.MacroEditMode;
import unnamed.MacroEditorState;
import unnamed.MacroEditorViewModel;
import unnamed.MoveItemAction;
import unnamed.ReceiverFunction;
import unnamed.SettingsBinding;
import unnamed.TextMacroBlockAdapter;
import unnamed.VariableAdapter;

/**
 * Edits one text macro, either as blocks or as its source text: edit its name and reading, switch
 * the mode, turn the macro on or off, edit, move, drag or delete blocks, add a text block, undo the
 * last deletion, delete or save the macro; a preview shows the result.
 */
public final class TextMacroEditorFragment extends ListScreenFragment {

    /** Set while the mode buttons are checked from the state, so their listener ignores it. */
    public boolean ignoreModeToggle;
    /** Set while the views are filled from the state, so their listeners write nothing back. */
    public boolean isBinding;
    /**
     * Holds the source-mode TextInputLayout and its field. render shows this layout exactly when
     * the block list is hidden, and focusItem falls back to its field in that case.
     */
    public InlineEditorHolder editorBinding;
    /**
     * Holds the root, title, enable switch and preview views, and is cleared in onDestroyView.
     * render returns at once while it is null, which keeps it away from views that are gone.
     */
    private SettingsBinding binding;
    private MaterialButtonToggleGroup modeGroup;
    /** The variables that can be inserted; a tap inserts one (KeyboardActionHandler kind 27). */
    private VariableAdapter variableAdapter;
    private TextInputEditText nameField;
    private TextInputEditText readingField;
    /** The blocks in BLOCKS mode; the source field stands in their place in SOURCE mode. */
    private RecyclerView blockList;
    private TextMacroBlockAdapter blockAdapter;

    /**
     * The text listeners call this on each edit, while the block adapter's function objects
     * capture the one instance fetched during onCreateView.
     */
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
        enabled.setText(R.string.text_macro_enabled);
        enabled.setOnCheckedChangeListener(new CheckedChangeListener2(this, (byte) 5));
        root.addView(enabled);
        binding.enableSwitch = enabled;
        // Typed text reaches the state (DispatchingTextWatcher kind 16 runs the given action), except
        // while render fills the fields from it.
        nameField = textField(root, R.string.text_macro_name_hint, text -> {
            if (!isBinding) getViewModel().setName(text);
            return Unit.INSTANCE;
        });
        readingField = textField(root, R.string.text_macro_reading_hint, text -> {
            if (!isBinding) getViewModel().setReading(text);
            return Unit.INSTANCE;
        });
        modeGroup = new MaterialButtonToggleGroup(context);
        // Single selection keeps at most one of the two mode buttons checked, which matches the
        // two-way MacroEditMode test in render.
        modeGroup.setSingleSelection(true);
        modeGroup.addView(modeButton(context, R.id.text_macro_blocks_mode_button, R.string.text_macro_mode_blocks));
        modeGroup.addView(modeButton(context, R.id.text_macro_source_mode_button, R.string.text_macro_mode_source));
        modeGroup.addOnButtonCheckedListener(new CheckedChangeHandler(this, (byte) 2));
        root.addView(modeGroup);
        MacroEditorViewModel viewModel = getViewModel();
        blockList = new RecyclerView(context);
        blockList.setLayoutManager(new LinearLayoutManager(context));
        // The touch helper is created before the adapter because the adapter's DragStarter needs
        // it. It is attached only after the adapter is set on the list.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback(this, (byte) 6));
        // The callbacks, in order, handle a text-block edit and a pattern edit (item id and new
        // string), a move by an offset, a removal by id, the insert-after tap, and the start of a
        // drag. Every view-model call identifies a block by its long id, not by its list position.
        blockAdapter = new TextMacroBlockAdapter(
                new ReceiverFunction(2, viewModel, MacroEditorViewModel.class, "updateTextItem", "updateTextItem(JLjava/lang/String;)V", 0, (byte) 11),
                new ReceiverFunction(2, viewModel, MacroEditorViewModel.class, "updatePatternItem", "updatePatternItem(JLjava/lang/String;)V", 0, (byte) 12),
                new MoveItemAction(viewModel, MacroEditorViewModel.class, "moveItemBy", "moveItemBy(JI)V", 0),
                new KeyboardActionHandler(1, viewModel, MacroEditorViewModel.class, "removeItem", "removeItem(J)V", 0, (byte) 25),
                new KeyboardActionHandler(1, this, TextMacroEditorFragment.class, "onItemSelected", "onItemSelected(I)V", 0, (byte) 26),
                new DragStarter(touchHelper, (byte) 11));
        blockList.setAdapter(blockAdapter);
        touchHelper.attachToRecyclerView(blockList);
        root.addView(blockList);
        TextInputLayout sourceLayout = new TextInputLayout(context);
        TextInputEditText source = new TextInputEditText(sourceLayout.getContext());
        source.addTextChangedListener(new DispatchingTextWatcher((Function1<String, Unit>) text -> {
            if (!isBinding) getViewModel().setSource(text);
            return Unit.INSTANCE;
        }, (byte) 16));
        sourceLayout.addView(source);
        root.addView(sourceLayout);
        editorBinding = new InlineEditorHolder(sourceLayout, source);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.string.text_macro_add_text_block, new MacroClickListener(this, (byte) 2)));
        buttons.addView(button(context, R.string.text_macro_undo_delete, new MacroClickListener(this, (byte) 0)));
        buttons.addView(button(context, R.string.delete_string, new MacroClickListener(this, (byte) 3)));
        // Save only asks the view model to save; the screen closes later, when render sees a state
        // with navigateBack set.
        buttons.addView(button(context, R.string.save_string, v -> getViewModel().save()));
        root.addView(buttons);
        RecyclerView variables = new RecyclerView(context);
        variables.setLayoutManager(new LinearLayoutManager(context));
        variableAdapter = new VariableAdapter(new KeyboardActionHandler(1, this, TextMacroEditorFragment.class, "insertVariable", "insertVariable(Lunnamed/TextMacro2;)V", 0, (byte) 27));
        variables.setAdapter(variableAdapter);
        root.addView(variables);
        TextView preview = new TextView(context);
        root.addView(preview);
        // render writes either the error message or the preview text into this view, never both.
        binding.example = preview;
        return root;
    }

    /** A one-line field with a hint whose edits go to onText. */
    private static TextInputEditText textField(LinearLayout root, int hint, Function1<String, Unit> onText) {
        TextInputLayout layout = new TextInputLayout(root.getContext());
        layout.setHint(root.getContext().getString(hint));
        // The field is built with the layout's context and returned so render can compare its text
        // against the state.
        TextInputEditText field = new TextInputEditText(layout.getContext());
        field.setSingleLine(true);
        field.addTextChangedListener(new DispatchingTextWatcher(onText, (byte) 16));
        layout.addView(field);
        root.addView(layout);
        return field;
    }

    private static MaterialButton modeButton(Context context, int id, int text) {
        // The outlined style is passed as the default style attribute, so both mode buttons share
        // the toggle-group look.
        MaterialButton button = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        button.setId(id);
        button.setText(text);
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every emitted state arrives untyped, is cast to MacroEditorState and goes to render.
        collect(getViewModel().state, (value, continuation) -> {
            render((MacroEditorState) value);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released after super.onDestroyView so that the fragment keeps no destroyed
        // view tree; later calls see these nulls and do nothing.
        binding = null;
        editorBinding = null;
        modeGroup = null;
        variableAdapter = null;
        nameField = null;
        readingField = null;
        blockList = null;
        blockAdapter = null;
    }

    private void render(MacroEditorState state) {
        if (binding == null) return;
        // A saved macro closes the editor (MacroEditorViewModel.save).
        if (state.navigateBack) {
            // Returns without binding the remaining views, because the screen is leaving.
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        // setText and setChecked call their listeners synchronously, so the flag stays set for the
        // whole bind and the text listeners skip every write it causes.
        isBinding = true;
        ((TextView) binding.title).setText(state.name);
        // Writing only a changed value keeps the caret where the user put it. For example, when
        // the user types "ab" and the state echoes "ab", no setText is made.
        setIfChanged(nameField, state.name);
        setIfChanged(readingField, state.reading);
        ((SwitchMaterial) binding.enableSwitch).setChecked(state.enabled);
        // The flag is cleared right after check, so only this one programmatic check is marked.
        ignoreModeToggle = true;
        modeGroup.check(state.mode == MacroEditMode.BLOCKS ? R.id.text_macro_blocks_mode_button : R.id.text_macro_source_mode_button);
        ignoreModeToggle = false;
        boolean blocks = state.mode == MacroEditMode.BLOCKS;
        // Exactly one of the block list and the source layout is visible at any time.
        blockList.setVisibility(blocks ? View.VISIBLE : View.GONE);
        editorBinding.layout.setVisibility(blocks ? View.GONE : View.VISIBLE);
        // The list is submitted in source mode too, so it is current when the user switches back
        // to blocks.
        blockAdapter.submitList(state.blocks);
        // In blocks mode the source field keeps whatever text it last had.
        if (!blocks) setIfChanged((TextInputEditText) editorBinding.textField, state.sourceText);
        ((TextView) binding.example).setText(state.errorMessage != null ? state.errorMessage : state.preview);
        // The cursor variable can be added once: its row is disabled while the macro holds one.
        if (variableAdapter.cursorInserted != state.cursorBlocked) {
            variableAdapter.cursorInserted = state.cursorBlocked;
            variableAdapter.notifyDataSetChanged();
        }
        isBinding = false;
    }

    private static void setIfChanged(TextInputEditText field, String text) {
        // A null Editable counts as different. For example, "abc" against "abc" leaves the field
        // alone, while "abc" against "abcd" replaces its text.
        if (field.getText() == null || !field.getText().toString().equals(text)) field.setText(text);
    }

    /** Puts the caret in the text field at the block of index. */
    public final void focusItem(int index) {
        // The visible view decides the mode. A block row that is not laid out has no holder, and
        // then nothing gets focus.
        if (blockList != null && blockList.getVisibility() == View.VISIBLE) {
            RecyclerView.ViewHolder holder = blockList.findViewHolderForAdapterPosition(index);
            if (holder != null) holder.itemView.requestFocus();
        } else if (editorBinding != null) editorBinding.textField.requestFocus();
    }

    /**
     * A block's insert-after button (KeyboardActionHandler kind 26): the next added text block or
     * variable goes after the block at position. A guess from the state's insert index, which the
     * add actions read.
     */
    public final void onItemSelected(int position) {
        MacroEditorViewModel viewModel = getViewModel();
        // Re-commits a copy of the current blocks with the slot after the tapped one. Tapping the
        // third block (position 2) passes index 3.
        MacroEditorViewModel.commitBlocks(viewModel, new ArrayList(((MacroEditorState) viewModel.state.getValue()).blocks), position + 1);
    }
}
