/*
 * Handles clicks in the text-macro editor, with the kind byte choosing the action. Kind 0 restores
 * the last deleted block, kind 1 focuses the first item, and kind 2 inserts an empty text block at
 * the insert position. Any other kind shows a confirmation dialog before deleting the macro. The
 * edit actions build a list from the view model's current state and commit it back through the
 * view model.
 */
package unnamed;

import android.view.View;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;

import java.util.ArrayList;
import java.util.List;

public final class MacroClickListener implements View.OnClickListener {
    public final byte kind;
    public final TextMacroEditorFragment fragment;

    public MacroClickListener(TextMacroEditorFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TextMacroEditorFragment textMacroEditorFragment = this.fragment;
                MacroEditorViewModel viewModel = textMacroEditorFragment.getViewModel();
                MacroEditorState state = (MacroEditorState) viewModel.state.getValue();
                DeletedItem deletedItem = state.lastDeleted;
                // Nothing happens when there is no last deleted item.
                if (deletedItem != null) {
                    int i = deletedItem.index;
                    ArrayList listP1 = CollectionUtils.toMutableList(state.items);
                    // The saved index is clamped to 0..size, so an index past the end appends
                    // instead of throwing. For example, index 7 in a 3-item list inserts at 3.
                    listP1.add(KeyboardUtils.coerceInInt(i, 0, listP1.size()), deletedItem.item);
                    // The second argument is the unclamped saved index + 1, capped at the new
                    // size; for example, index 7 with new size 4 gives 4.
                    int i2 = i + 1;
                    int size = listP1.size();
                    viewModel.commitState(listP1, i2 > size ? size : i2, null);
                }
                return;
            case 1:
                this.fragment.focusItem(0);
                return;
            case 2:
                TextMacroEditorFragment textMacroEditorFragment2 = this.fragment;
                MacroEditorViewModel viewModel2 = textMacroEditorFragment2.getViewModel();
                MacroEditorState state2 = (MacroEditorState) viewModel2.state.getValue();
                int i3 = state2.insertPosition;
                List list = state2.items;
                // The insert position is clamped to 0..size, and the block is created through the
                // view model. The index after the new block is committed, so insertPosition 2
                // inserts at 2 and commits 3.
                int iCoerceInInt2 = KeyboardUtils.coerceInInt(i3, 0, list.size());
                ArrayList arrayList = new ArrayList(list);
                arrayList.add(iCoerceInInt2, viewModel2.createItem(new TextItem("")));
                MacroEditorViewModel.commitBlocks(viewModel2, arrayList, iCoerceInInt2 + 1);
                return;
            default:
                TextMacroEditorFragment textMacroEditorFragment3 = this.fragment;
                Object[] objArr = new Object[1];
                // The confirmation message is formatted with the macro's name from uiState.
                objArr[0] = ((MacroEditorState) textMacroEditorFragment3.getViewModel().uiState.getValue()).name;
                String strZ = textMacroEditorFragment3.getString(R.string.text_macro_delete_confirm, objArr);
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(textMacroEditorFragment3.requireContext(), 0);
                alertDialogBuilder.setTitle(R.string.confirm_delete_title);
                alertDialogBuilder.setMessage(strZ);
                // Deletion happens only from the positive button, through MacroDialogListener kind
                // 1; the negative button has no listener, so it only dismisses the dialog.
                alertDialogBuilder.setPositiveButton(R.string.delete_string, new MacroDialogListener(textMacroEditorFragment3, (byte) 1)).setNegativeButton(R.string.cancel_string, null).show();
                return;
        }
    }
}
