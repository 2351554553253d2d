/*
 * One click listener serves nine different dialogs, chosen by the kind byte, with up to three
 * captured values whose types depend on that kind. onClick casts first, second and third to the
 * types its branch expects, then acts for that dialog. Depending on the branch, it starts a
 * coroutine with a task object, updates an adapter list, applies a new layout, or invokes a
 * callback. The handler keeps no state between clicks beyond the values given to its constructor.
 * A value of the wrong type for its kind fails with a ClassCastException at the cast.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;

import android.content.DialogInterface;
import com.google.android.material.checkbox.MaterialCheckBox;
import android.text.Editable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.emysti.edou.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.morse.MorseLayoutFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // Selects which dialog this handler serves
    public final byte kind;
    /**
     * first, second and third have no fixed meaning: each branch of onClick casts them to its own
     * types, so callers must pass them in the order that branch reads them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind byte comes last in the argument list but is stored first; it alone picks the branch
     * in onClick.
     */
    public DialogClickHandler(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * which is the clicked position for list dialogs (kinds 1, 6 and 7) and is ignored by the
     * other branches.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (this.kind) {
            case 0: {
                CandidateOrderOverrideFragment fragment = (CandidateOrderOverrideFragment) first;
                String input = (String) second;
                CandidateOrderScope entry = (CandidateOrderScope) third;
                TextMacroEditorViewModel viewModel = fragment.getViewModel();
                // Surrounding whitespace is removed before the empty check, so input of only
                // spaces counts as empty.
                String trimmed = StringExtensions.trim(input).toString();
                // Empty input closes the dialog without starting any work; otherwise the task runs
                // on the IO dispatcher.
                if (trimmed.length() != 0) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null, new SuspendTask(viewModel, trimmed, entry, null, (byte) 2), 2);
                }
                return;
            }
            case 1: {
                ArrayList options = (ArrayList) first;
                List current = (List) second;
                CandidateTabOrderFragment fragment = (CandidateTabOrderFragment) third;
                // which indexes options directly, so options must be the same list the dialog
                // shows, in the same order.
                InputConversionMode tab = (InputConversionMode) options.get(which);
                // A mutable copy is changed, not current itself, and the adapter receives the
                // copy; the chosen tab goes at the end.
                ArrayList updated = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) current);
                updated.add(tab);
                fragment.getOrderAdapter().updateItems(updated);
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                EditText editText = (EditText) first;
                ClipboardHistoryFragment fragment = (ClipboardHistoryFragment) second;
                ClipboardHistoryItem item = (ClipboardHistoryItem) third;
                String text = editText.getText().toString();
                ClipboardHistoryViewModel viewModel = fragment.getViewModel();
                // No dispatcher is passed here, unlike kinds 0 and 3, so the task runs on the view
                // model scope's own context.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendTask(viewModel, item, text, null, (byte) 6), 3);
                // The toast (duration 0, the short length) shows at once, before the launched save
                // has finished.
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.saved), 0).show();
                return;
            }
            case 3: {
                SettingsBinding binding = (SettingsBinding) first;
                RecordItem item = (RecordItem) second;
                CustomZeroQueryGroupFragment fragment = (CustomZeroQueryGroupFragment) third;
                AppCompatEditText editText = (TextInputEditText) binding.editText;
                CompoundButton switchView = (SwitchMaterial) binding.switchView;
                Editable editable = editText.getText();
                String text;
                if (editable != null) {
                    text = editable.toString();
                } else {
                    text = null;
                }
                // A null Editable becomes the empty string, so the save task never gets a null
                // text.
                String value = text == null ? "" : text;
                // With no existing item the task gets id 0L; otherwise it gets the item's id. Both
                // paths read the group id from the current ui state at click time.
                if (item == null) {
                    CustomZeroQueryGroupViewModel viewModel = fragment.getViewModel();
                    boolean checked = switchView.isChecked();
                    String groupKey = ((CustomZeroQueryGroupState) viewModel.uiState.getValue()).groupId;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null, new SaveZeroQueryItemTask(viewModel, 0L, groupKey, value, checked, null), 2);
                } else {
                    CustomZeroQueryGroupViewModel viewModel = fragment.getViewModel();
                    boolean checked = switchView.isChecked();
                    long id = item.id;
                    String groupKey = ((CustomZeroQueryGroupState) viewModel.uiState.getValue()).groupId;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null, new SaveZeroQueryItemTask(viewModel, id, groupKey, value, checked, null), 2);
                }
                return;
            }
            case 4: {
                DictionaryLearnFragment fragment = (DictionaryLearnFragment) first;
                String word = (String) second;
                String key = (String) third;
                String title = fragment.getString(R.string.word_edit_text_title);
                // Opens a second word dialog, whose input is built with the word-edit title and
                // prefilled with word; the WordEditTask holds key and word for when that dialog
                // completes.
                fragment.showWordDialog(fragment.buildWordInput(title, word), new WordEditTask(fragment, key, word, null, (byte) 1));
                return;
            }
            case 5: {
                MaterialCheckBox checkable = (MaterialCheckBox) first;
                PlacementSelectListener listener = (PlacementSelectListener) second;
                Function0 action = (Function0) third;
                // A missing checkbox counts as unchecked, so listener runs only for a present,
                // checked box.
                if (checkable != null && checkable.isChecked()) {
                    listener.invoke();
                }
                // action runs on every click, after listener when listener runs at all.
                action.invoke();
                return;
            }
            case 6: {
                ArrayList options = (ArrayList) first;
                List current = (List) second;
                KeyboardSelectionFragment fragment = (KeyboardSelectionFragment) third;
                // As in kind 1, which must index the same options list the dialog shows.
                KeyboardType type = (KeyboardType) options.get(which);
                ArrayList updated = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) current);
                updated.add(type);
                fragment.getOrderAdapter().updateItems(updated);
                // Outside edit mode no Done follows to store the list, so the added keyboard is
                // stored at once.
                if (!((KeyboardTabState) fragment.getViewModel().tabs.state.getValue()).editMode) {
                    PreferenceStore.savePreferences(updated);
                }
                dialogInterface.dismiss();
                return;
            }
            // Adds the picked Morse key to the layout without changing config: each row is copied
            // into a new mutable list first.
            case 7: {
                MorseLayoutConfig config = (MorseLayoutConfig) first;
                MorseLayoutFragment fragment = (MorseLayoutFragment) second;
                ArrayList keys = (ArrayList) third;
                Iterable rows = config.rows;
                ArrayList copiedRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                for (List row : (Iterable<List>) rows) {
                    copiedRows.add((ArrayList) CollectionsKt.toMutableList((java.util.Collection) row));
                }
                // A second outer list is made so rows can be appended without touching copiedRows'
                // size.
                ArrayList newRows = new ArrayList<>(copiedRows);
                // Find the last row that still has room for another key
                ListIterator iterator = newRows.listIterator(newRows.size());
                int rowIndex;
                while (true) {
                    if (!iterator.hasPrevious()) {
                        rowIndex = -1;
                        break;
                    }
                    // Rows hold at most 6 keys. After previous(), nextIndex() is the index of the
                    // row just returned. Example: row sizes [6, 4, 6] skip row 2, stop at row 1,
                    // so rowIndex is 1.
                    if (((List) iterator.previous()).size() < 6) {
                        rowIndex = iterator.nextIndex();
                        break;
                    }
                }
                // When every row is full, as with sizes [6, 6], an empty row is appended and gets
                // the key, so rowIndex becomes 2.
                if (rowIndex < 0) {
                    newRows.add(new ArrayList());
                    rowIndex = newRows.size() - 1;
                }
                // The pick is kept on the fragment as selectedKey as well as added to the row.
                fragment.selectedKey = (MorseSymbol) keys.get(which);
                ((List) newRows.get(rowIndex)).add(fragment.selectedKey);
                // withRows builds the new config from config and newRows, and applyLayout receives
                // that result.
                fragment.applyLayout(MorseLayoutConfig.withRows(config, newRows));
                return;
            }
            case 8: {
                EditText editText = (EditText) first;
                RomajiMapFragment fragment = (RomajiMapFragment) second;
                RomajiMapEntity entity = (RomajiMapEntity) third;
                // Text that is blank, empty or whitespace only, closes the dialog without starting
                // a task.
                String text = editText.getText().toString();
                if (!StringExtensions.isBlank(text)) {
                    // This task runs in the fragment's lifecycle scope, not a view model scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new RomajiMapTask(entity, text, fragment, null, (byte) 6), 3);
                }
                return;
            }
            // Any other kind maps the seek bar position to a value: the bar's progress indexes
            // second, and first gets that value. Progress must lie within the list's bounds.
            default: {
                ((kotlin.jvm.functions.Function1) first).invoke(((List) second).get(((SeekBar) third).getProgress()));
                return;
            }
        }
    }
}
