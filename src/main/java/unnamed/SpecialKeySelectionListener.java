/*
 * Handles AdapterView selections in the special-key editor: kind 0 writes the chosen text option
 * into the editor state's name, and any other kind writes the chosen input mode. Each change goes
 * through a compare-and-set retry loop on the repository's state, followed by a single
 * onStateChanged call.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.markdownhelperkeyboard.sumire_special_key.ui.SumireSpecialKeyEditorFragment;

public final class SpecialKeySelectionListener implements AdapterView.OnItemSelectedListener {
    public final byte kind;
    public final SumireSpecialKeyEditorFragment fragment;

    public SpecialKeySelectionListener(SumireSpecialKeyEditorFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private final void handleStringSelection(AdapterView parent) {
    }

    private final void handleModeSelection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                KeyboardSettingsRepository repository = fragment.getRepository();
                String selectedString = (String) fragment.textOptions.get(position);
                // Selecting the current name again skips both the update and the onStateChanged
                // call.
                if (!selectedString.equals(((SumireEditorState) repository.state.getValue()).getName())) {
                    // Rereads the state and copies it with only the name replaced; if
                    // compareAndSet fails because another write came in between, the copy is
                    // rebuilt from the newer state so that the other write's fields survive.
                    while (true) {
                        SumireEditorState oldValue = repository.state.getValue();
                        SumireEditorState newValue = oldValue.copy(selectedString, oldValue.getMode(), oldValue.getLayout(), oldValue.getActions());
                        if (repository.state.compareAndSet(oldValue, newValue)) {
                            repository.onStateChanged();
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                KeyboardSettingsRepository repository = fragment.getRepository();
                KeyboardInputMode selectedMode = (KeyboardInputMode) fragment.inputModeOptions.get(position);
                // Modes are compared by reference, so selecting the current mode again causes no
                // update.
                if (selectedMode != ((SumireEditorState) repository.state.getValue()).getMode()) {
                    while (true) {
                        SumireEditorState oldValue = repository.state.getValue();
                        // Same retry pattern as above, replacing only the mode.
                        SumireEditorState newValue = oldValue.copy(oldValue.getName(), selectedMode, oldValue.getLayout(), oldValue.getActions());
                        if (repository.state.compareAndSet(oldValue, newValue)) {
                            repository.onStateChanged();
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
