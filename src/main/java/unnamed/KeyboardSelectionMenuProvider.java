/*
 * Supplies the options menu of the keyboard selection screen. The edit item toggles edit mode in
 * the view model, and when the tab state then reports edit mode off, the selected keyboard is
 * saved through PreferenceStore. onPrepareMenu labels that item Done or Edit from the same tab
 * state, and the home item navigates up.
 */
package unnamed;

import androidx.core.view.MenuProvider;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.emysti.edou.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;

public final class KeyboardSelectionMenuProvider implements MenuProvider {
    public final KeyboardSelectionFragment keyboardFragment;

    public KeyboardSelectionMenuProvider(KeyboardSelectionFragment keyboardSelectionFragment) {
        this.keyboardFragment = keyboardSelectionFragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // getClass() serves as a null check: a null menuItem throws here.
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_edit) {
            MutableStateFlow editState = this.keyboardFragment.getViewModel().editState;
            // Toggle edit mode atomically.
            while (true) {
                Object value = editState.getValue();
                KeyboardTabState keyboardTabState = (KeyboardTabState) value;
                if (editState.compareAndSet(value, KeyboardTabState.copyWith(keyboardTabState, null, !keyboardTabState.editMode, 1))) {
                    break;
                }
            }
            if (!((KeyboardTabState) this.keyboardFragment.getViewModel().tabs.state.getValue()).editMode) {
                KeyboardSelectionFragment keyboardSelectionFragment = this.keyboardFragment;
                // Saving needs the fragment's preferenceStore to be set. When it is null the
                // method fails, either inside throwUninitializedProperty or on the throw null
                // after it.
                if (keyboardSelectionFragment.preferenceStore != null) {
                    PreferenceStore.savePreferences(((KeyboardTabState) keyboardSelectionFragment.getViewModel().tabs.state.getValue()).selectedKeyboard);
                    return true;
                }
                ObjectEquality.throwUninitializedProperty("appPreferences");
                throw null;
            }
            return true;
        } else if (itemId != android.R.id.home) {
            // Returning false lets other providers or the activity handle items this menu does not
            // own.
            return false;
        } else {
            this.keyboardFragment.requireActivity().onNavigateUp();
            return true;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        menuInflater.inflate(R.menu.keyboard_selection_menu, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        menu.getClass();
        menu.findItem(R.id.action_edit).setTitle(this.keyboardFragment.getString(((KeyboardTabState) this.keyboardFragment.getViewModel().tabs.state.getValue()).editMode ? com.obvino.core.R.string.done_text : R.string.edit_text));
    }
}
