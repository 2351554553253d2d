/*
 * Reacts to edits in the key editor's text fields, and the mode byte chosen at construction
 * decides what an edit does. Mode 0 writes the new text into the entry for the flick target being
 * edited, whether a petal, a grid direction, a two-step pair or a long-press slot, then updates
 * the grid view and commits. Mode 1 commits and mirrors the text onto the petal grid's tap cell.
 * Mode 2 clears the flick targets, refreshes the preview and commits. Any other mode resets
 * everything and commits. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.FlickGridEditorView;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;

import java.util.ArrayList;
import java.util.List;

public final class KeyEditorTextWatcher implements TextWatcher {
    public final KeyEditorFragment fragment;
    public final byte mode;

    public KeyEditorTextWatcher(KeyEditorFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        byte mode = this.mode;
        KeyEditorFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // While ignoreChanges is set, edits are not written to any entry and nothing is
                // committed.
                if (fragment.ignoreChanges) {
                    return;
                }

                FlickGestureState target = fragment.selectedFlick;
                // With no pending target, no entry is being edited, so the text is dropped without
                // a commit.
                if (target == null) {
                    return;
                }

                // A null editable is treated as empty text, so entries receive "" rather than
                // null.
                String currentInputText = editable != null ? editable.toString() : null;
                if (currentInputText == null) {
                    currentInputText = "";
                }

                if (target instanceof Petal) {
                    // Linear search for the first entry with the petal's direction; entryIndex
                    // ends at -1 when none matches.
                    ArrayList entries = (ArrayList) fragment.getPetalEntries();
                    int size = entries.size();
                    int entryIndex = 0;

                    while (true) {
                        if (entryIndex >= size) {
                            entryIndex = -1;
                            break;
                        }

                        if (((FlickEntry) entries.get(entryIndex)).direction == ((Petal) target).direction) {
                            break;
                        }

                        ++entryIndex;
                    }

                    if (entryIndex != -1) {
                        FlickEntry entry = (FlickEntry) entries.get(entryIndex);
                        String label = entry.label;
                        FlickDirection direction = entry.direction;
                        // The entry is replaced by a new one that keeps its label and direction
                        // and takes the text as its output. When no entry matches, nothing is
                        // replaced, but the view is still updated and the changes are committed.
                        entries.set(entryIndex, new FlickEntry(label, direction, currentInputText));
                    }

                    fragment.binding.flickGrid.updateEntry(target, currentInputText);

                    fragment.commitChanges();
                    return;
                }

                if (target instanceof TwoStepFlick) {
                    List entries = fragment.getGridEntries();
                    TfbiFlickDirection direction = ((TwoStepFlick) target).direction;
                    // A single grid direction is passed as both the first and the second
                    // direction, to the same helper that the two-step pair case calls with two
                    // distinct ones.
                    KeyEditorFragment.updateFlickEntry(entries, direction, direction, currentInputText);

                    FlickGridEditorView flickGrid = fragment.binding.flickGrid;
                    // The view's entries are reassigned from the edited list, and the selected
                    // target, if any, is re-bound and invalidated so that it reflects the new
                    // text.
                    flickGrid.entries = ListUtils.toList(entries);
                    FlickGestureState selected = flickGrid.selectedTarget;
                    if (selected != null) {
                        flickGrid.bindTarget(selected);
                        flickGrid.invalidate();
                    }

                    fragment.commitChanges();
                    return;
                }

                if (target instanceof TwoStepFlickPair) {
                    List entries = fragment.getGridEntries();
                    TwoStepFlickPair pair = (TwoStepFlickPair) target;
                    KeyEditorFragment.updateFlickEntry(entries, pair.first, pair.second, currentInputText);

                    FlickGridEditorView flickGrid = fragment.binding.flickGrid;
                    flickGrid.entries = ListUtils.toList(entries);
                    FlickGestureState selected = flickGrid.selectedTarget;
                    if (selected != null) {
                        flickGrid.bindTarget(selected);
                        flickGrid.invalidate();
                    }

                    fragment.commitChanges();
                    return;
                }

                if (target instanceof LongPressFlick) {
                    // Long-press items come from the alternate or the default list, depending on
                    // isAlternateMode, so only the list in use is edited.
                    ArrayList items = fragment.isAlternateMode() ? fragment.flickLongPressSecondaryMappingItems : fragment.flickLongPressMappingItems;
                    TfbiFlickDirection direction = ((LongPressFlick) target).direction;
                    int size = items.size();
                    int entryIndex = 0;

                    while (true) {
                        if (entryIndex >= size) {
                            entryIndex = -1;
                            break;
                        }

                        if (((FlickLongPressMappingItem) items.get(entryIndex)).direction == direction) {
                            break;
                        }

                        ++entryIndex;
                    }

                    if (entryIndex != -1) {
                        FlickLongPressMappingItem item = (FlickLongPressMappingItem) items.get(entryIndex);
                        String id = item.id;
                        TfbiFlickDirection itemDirection = item.direction;
                        // Keeps the item's id and direction and passes the typed text as the
                        // middle constructor argument.
                        items.set(entryIndex, new FlickLongPressMappingItem(id, currentInputText, itemDirection));
                    }

                    fragment.binding.flickGrid.updateEntry(target, currentInputText);

                    fragment.commitChanges();
                    return;
                }
                // Target types other than these four fall through with no update and no commit.
                return;
            }
            case 1: {
                // Commits first, then updates the grid preview only when the petal flick chip is
                // checked and the button action mode is NORMAL.
                fragment.commitChanges();

                KeyEditorBinding binding = fragment.binding;
                if (binding.chipFlickType.getCheckedChipId() == R.id.chip_petal_flick
                        && fragment.buttonActionMode == ButtonActionMode.NORMAL) {
                    String inputText = editable != null ? editable.toString() : null;
                    if (inputText == null) {
                        inputText = "";
                    }

                    ArrayList petalEntries = fragment.petalEntries;
                    int size = petalEntries.size();
                    FlickEntry tapEntry = null;
                    int index = 0;
                    // Finds the first entry whose direction is TAP, leaving tapEntry null when
                    // there is none.
                    while (index < size) {
                        FlickEntry entry = (FlickEntry) petalEntries.get(index);
                        index++;
                        if (entry.direction == FlickDirection.TAP) {
                            tapEntry = entry;
                            break;
                        }
                    }

                    // The tap entry's output is shown while the input is empty.
                    String fallbackText = "";
                    if (tapEntry != null) {
                        String output = tapEntry.output;
                        if (output != null) {
                            fallbackText = output;
                        }
                    }

                    // Example: empty input with a TAP output of "a" shows "a", and input "b" shows
                    // "b". Empty input with no TAP entry, or with a null output, shows an empty
                    // cell.
                    fragment.binding.flickGrid.updateEntry(new Petal(FlickDirection.TAP),
                            inputText.length() == 0 ? fallbackText : inputText);
                }
                return;
            }
            case 2:
                // Targets are cleared before the preview refresh, so the refresh runs on the
                // cleared state.
                fragment.clearFlickTargets();

                fragment.updatePreview();

                fragment.commitChanges();
                return;
            default:
                fragment.resetAll();

                fragment.commitChanges();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
