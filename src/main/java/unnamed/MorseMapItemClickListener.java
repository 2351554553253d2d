/*
 * Handles a tap on one Morse map entry in MorseMapEditorFragment. Mode 0 loads the entry into the
 * editor form: it selects the output type by the entry's class, fills the value or command
 * control, then focuses the signal field. Any other mode deletes the entry and refreshes the
 * fragment's assignments and preview keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;

public final class MorseMapItemClickListener implements View.OnClickListener {
    public final byte mode;
    public final MorseMapEditorFragment fragment;
    public final MorseEntry entry;

    public MorseMapItemClickListener(MorseMapEditorFragment fragment, MorseEntry entry, byte mode) {
        this.fragment = fragment;
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MorseMapEditorFragment fragment = this.fragment;
                MorseEntry entry = this.entry;
                String selectedSignal = entry.signal;
                // The entry's signal doubles as the id of the entry being edited.
                fragment.editingId = selectedSignal;
                TextView signalInput = fragment.signal;
                // Each UI field is checked before use, and an unset one makes the helper throw.
                // Because editingId and earlier fields are already set by then, the form can be
                // left partly filled.
                if (signalInput == null) {
                    ObjectEquality.throwUninitializedProperty("signal");
                    throw null;
                }
                signalInput.setText(selectedSignal);
                RecognitionState recognitionState = entry.output;
                if (recognitionState instanceof ReadingState) {
                    AdapterView typeSpinner = fragment.type;
                    if (typeSpinner == null) {
                        ObjectEquality.throwUninitializedProperty("type");
                        throw null;
                    }
                    // Type spinner positions follow the branch order: 0 ReadingState, 1 Romaji, 2
                    // EnglishInput, 3 Command. The first three then copy their text into the value
                    // field.
                    typeSpinner.setSelection(0);
                    TextView valueInput = fragment.value;
                    if (valueInput != null) {
                        valueInput.setText(((ReadingState) recognitionState).text);
                    } else {
                        ObjectEquality.throwUninitializedProperty("value");
                        throw null;
                    }
                } else if (recognitionState instanceof Romaji) {
                    AdapterView typeSpinner2 = fragment.type;
                    if (typeSpinner2 == null) {
                        ObjectEquality.throwUninitializedProperty("type");
                        throw null;
                    }
                    typeSpinner2.setSelection(1);
                    TextView valueInput = fragment.value;
                    if (valueInput != null) {
                        valueInput.setText(((Romaji) recognitionState).text);
                    } else {
                        ObjectEquality.throwUninitializedProperty("value");
                        throw null;
                    }
                } else if (recognitionState instanceof EnglishInput) {
                    AdapterView typeSpinner3 = fragment.type;
                    if (typeSpinner3 == null) {
                        ObjectEquality.throwUninitializedProperty("type");
                        throw null;
                    }
                    typeSpinner3.setSelection(2);
                    TextView valueInput = fragment.value;
                    if (valueInput != null) {
                        valueInput.setText(((EnglishInput) recognitionState).text);
                    } else {
                        ObjectEquality.throwUninitializedProperty("value");
                        throw null;
                    }
                } else { if (!(recognitionState instanceof Command)) {
                        // Any other output type is reported and the method returns early, so the
                        // signal field is not focused.
                        ErrorReporter.reportUnreachable();
                        return;
                    }
                    AdapterView typeSpinner4 = fragment.type;
                    if (typeSpinner4 == null) {
                        ObjectEquality.throwUninitializedProperty("type");
                        throw null;
                    }
                    typeSpinner4.setSelection(3);
                    AdapterView commandSpinner = fragment.command;
                    if (commandSpinner != null) {
                        // The command spinner position is the action's enum ordinal, so reordering
                        // the enum constants or the spinner entries changes which command is
                        // selected.
                        commandSpinner.setSelection(((Command) recognitionState).action.ordinal());
                    } else {
                        ObjectEquality.throwUninitializedProperty("command");
                        throw null;
                    }
                }

                // For every handled output type, focus moves to the signal field after the
                // type-specific fields are filled.
                View signalView = fragment.signal;
                if (signalView != null) {
                    signalView.requestFocus();
                    return;
                } else {
                    ObjectEquality.throwUninitializedProperty("signal");
                    throw null;
                }
            }
            default:
                // The entry is removed before the rebuild and preview update, so both run after
                // entries already lacks it.
                fragment.entries.remove(entry);
                fragment.rebuildAssignments();
                fragment.updatePreviewKeyboard();
                return;
        }
    }
}
