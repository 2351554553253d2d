/*
 * Handles checked changes from toggle controls on three screens, and the mode byte picks which
 * one. Mode 0 sets the custom zero-query dictionary filter, mode 1 sets the sizing guide's input
 * mode and refreshes it, and any other value switches the text macro editor between block and
 * source editing. target is cast to the type that the mode expects, so a mismatched pairing throws
 * ClassCastException. Every branch acts only when isChecked is true.
 */
package unnamed;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CheckedChangeHandler implements ToggleListener {
    public final byte mode;
    public final Object target;

    public CheckedChangeHandler(Object obj, byte mode) {
        this.mode = mode;
        this.target = obj;
    }
    @Override
    public final void onToggled(int checkedId, boolean isChecked) {
        byte mode = this.mode;
        Object obj = this.target;
        switch(mode) {
            case 0:
                CustomZeroQueryDictionaryFragment dictionaryFragment = (CustomZeroQueryDictionaryFragment)obj;
                if (isChecked) {
                    CustomZeroQueryDictionaryViewModel viewModel = dictionaryFragment.getViewModel();
                    // The enabled button maps to Enabled and the disabled button to Disabled; any
                    // other ID falls back to All.
                    CustomZeroQueryFilter filter = (checkedId == R.id.button_custom_zero_query_filter_enabled) ? CustomZeroQueryFilter.Enabled : (checkedId == R.id.button_custom_zero_query_filter_disabled) ? CustomZeroQueryFilter.Disabled : CustomZeroQueryFilter.All;
                    viewModel.filterState.setValue(filter);
                }
                return;
            case 1:
                SizingGuideController controller = (SizingGuideController)obj;
                if (isChecked) {
                    // sizingEnglish maps to ENGLISH and sizingNumbers to SYMBOLS; any other ID
                    // gives HIRAGANA.
                    controller.inputMode = (checkedId == R.id.sizingEnglish) ? KeyboardInputMode.ENGLISH : (checkedId == R.id.sizingNumbers) ? KeyboardInputMode.SYMBOLS : KeyboardInputMode.HIRAGANA;
                    controller.refresh();
                }

                return;
            default:
                TextMacroEditorFragment ctx = (TextMacroEditorFragment)obj;
                // Nothing happens when the fragment's ignoreModeToggle flag is set.
                if (!isChecked || ctx.ignoreModeToggle) return;
                MacroEditMode sourceMode = MacroEditMode.SOURCE;
                MacroEditorViewModel macro;
                if (checkedId == R.id.text_macro_blocks_mode_button) {
                    MacroEditorViewModel viewModel = ctx.getViewModel();
                    MutableStateFlow stateFlow = viewModel.state;
                    MacroEditorState state = (MacroEditorState)stateFlow.getValue();
                    try {
                        // The source text is parsed into blocks. A TemplateException skips the
                        // block switch and goes to the catch, which keeps source mode.
                        List parsedItems = TypefaceProvider.decodeBlocks(state.sourceText).blocks;
                        List items = parsedItems;
                        // An empty parse result is replaced by a single empty TextItem, so block
                        // mode always has at least one block.
                        if (parsedItems.isEmpty()) {
                            items = HiltUtils.listOf(new TextItem(""));
                        }

                        ArrayList blocks = new ArrayList(CollectionUtils2.collectionSizeOrDefault(items, 10));

                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            blocks.add(viewModel.createItem((MacroBlockContent)iterator.next()));
                        }
                        // The copy switches to BLOCKS with the new blocks and their count, and the
                        // result then passes through evaluateTemplate and markDirty.
                        MacroEditorState copied = MacroEditorState.copy(state, false, null, null, false, MacroEditMode.BLOCKS, blocks, null, blocks.size(), null, null, null, null, null, false, false, false, false, false, null, 2084159);
                        MacroEditorState updated = viewModel.evaluateTemplate(copied);
                        updated = viewModel.markDirty(updated);

                        stateFlow.setValue(updated);
                    } catch (TemplateException e) {
                        // The error state keeps source mode and stores the exception message and
                        // position plus one; for example, position 4 is stored as 5.
                        MacroEditorState errorState = MacroEditorState.copy(state, false, null, null, false, sourceMode, null, null, 0, null, null, e.getMessage(), e.position + 1, "", false, false, false, false, false, null, 2068415);
                        stateFlow.setValue(viewModel.markDirty(errorState));
                        ctx.getBinding();
                    }
                } else if (checkedId == R.id.text_macro_source_mode_button) {
                    macro = ctx.getViewModel();
                    MutableStateFlow flow = macro.state;
                    MacroEditorState current = (MacroEditorState)flow.getValue();
                    // The joined text comes once from the snapshot read on the line above, and the
                    // loop applies that same text to each fresh value it retries with.
                    String joinedSource = MacroEditorViewModel.joinBlocks(current.blocks);

                    MacroEditorState next;
                    Object old;
                    // Rebuilds from the latest value and repeats until flow.compareAndSet(old, next) returns
                    // true.
                    do {
                        old = flow.getValue();
                        MacroEditorState copied = MacroEditorState.copy((MacroEditorState)old, false, null, null, false, sourceMode, null, joinedSource, 0, null, null, null, null, null, false, false, false, false, false, null, 2096831);
                        MacroEditorState withPreview = macro.evaluateTemplate(copied);
                        next = macro.markDirty(withPreview);
                    } while(!flow.compareAndSet(old, next));
                }
        }
    }
}
