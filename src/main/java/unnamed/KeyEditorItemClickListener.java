/*
 * Handles item clicks from the key editor's selection lists, with the type byte choosing one of
 * four behaviours. Each branch looks up the clicked position in one of the fragment's option
 * lists. It then updates the matching fragment state (the chosen action, the selected keyboard id,
 * the flick entries or the double-tap keyboard id) and calls back into the fragment. The flick
 * branches keep flickEntries and the flick grid's icon and label maps in step, so a changed action
 * shows in what the grid draws.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.FlickGridEditorView;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class KeyEditorItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Values 0, 1 and 2 select the first three branches of onItemClick; any other value runs the
     * default branch, which sets the double-tap keyboard id.
     */
    public final byte type;
    public final KeyEditorFragment fragment;

    public KeyEditorItemClickListener(KeyEditorFragment fragment, byte b) {
        this.type = b;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Stays null unless the clicked keyboard choice exists and is enabled; case 1 and the
        // default branch store it even when null, replacing the previous selection.
        String selectedId = null;
        switch (this.type) {
            case 0: {
                ArrayList actionOptions = this.fragment.keyActionOptions;
                if (actionOptions == null) {
                    RuntimeChecks.throwUninitialized("keyActionOptions");
                    // An unset options list ends the handler here by throwing, so the lookup below
                    // can rely on a list being present.
                    throw null;
                }
                // A null option, or one without a result, leaves keyAction null, so the Shift
                // check below fails and nothing changes.
                OptionEntry option = (OptionEntry) CollectionUtils.getOrNull(position, actionOptions);
                KeyAction keyAction = null;
                if (option != null && option.result != null) {
                    keyAction = option.result.action;
                }
                // Choosing Shift on a key without a current action preselects Caps Lock
                if (RuntimeChecks.areEqual(keyAction, KeyAction.ShiftKey.INSTANCE) && this.fragment.currentKeyAction() == null) {
                    // If no Caps Lock item is found, nothing changes; otherwise the dropdown text
                    // is replaced first and onActionChanged runs after it.
                    ActionResult capsLockOption = this.fragment.findActionItem(KeyAction.CapLockKey.INSTANCE);
                    if (capsLockOption != null) {
                        KeyEditorBinding binding = this.fragment.binding;
                        binding.actionDropdown.setText(capsLockOption.label, false);
                        this.fragment.onActionChanged();
                    }
                }
                break;
            }
            case 1: {
                KeyboardChoice choice = (KeyboardChoice) CollectionUtils.getOrNull(position, this.fragment.keyboardChoices);
                if (choice != null) {
                    // Disabled choices count as no choice: clicking one leaves selectedId null.
                    choice = choice.enabled ? choice : null;
                    if (choice != null) {
                        selectedId = choice.id;
                    }
                }
                this.fragment.selectedKeyboardId = selectedId;
                FlickGestureState flickCandidateBinding = this.fragment.selectedFlick;
                SpecialFlick flickCandidate = null;
                if (flickCandidateBinding instanceof SpecialFlick) {
                    flickCandidate = (SpecialFlick) flickCandidateBinding;
                }
                KeyEditorBinding binding = this.fragment.binding;
                int checkedChipId = binding.chipKeyType.getCheckedChipId();
                // Entries are rewritten only when the special key-type chip is checked, the
                // special flick chip is checked, a special flick is selected and an enabled
                // keyboard was picked; otherwise only the id is stored and the state refreshed.
                if (checkedChipId == R.id.chip_special) {
                    KeyEditorBinding specialBinding = this.fragment.binding;
                    if (specialBinding.specialActionChipGroup.getCheckedChipId() == R.id.chip_special_flick && flickCandidate != null && selectedId != null) {
                        ArrayList entries = this.fragment.flickEntries;
                        FlickDirection direction = flickCandidate.direction;
                        Set keyboardIds = this.fragment.availableKeyboardIds();
                        // If the picked id is not among the available keyboards, the entries stay
                        // as they are but are still copied into a new list below.
                        if (keyboardIds.contains(selectedId)) {
                            // Point the selected direction's keyboard switch at the chosen keyboard
                            ArrayList updatedEntries = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
                            for (Object item : entries) {
                                FlickEntry entry = (FlickEntry) item;
                                // Only entries in the selected direction whose action is already a
                                // keyboard switch are replaced. Entries with other actions, and
                                // entries in other directions, are kept. For example, an entry in
                                // that direction switching to an old id becomes
                                // MoveToCustomKeyboard("k2") when "k2" is picked.
                                if (entry.direction == direction && (entry.action instanceof KeyAction.MoveToCustomKeyboard)) {
                                    entry = FlickEntry.copyWithAction(entry, new KeyAction.MoveToCustomKeyboard(selectedId));
                                }
                                updatedEntries.add(entry);
                            }
                            entries = updatedEntries;
                        }
                        // Stored as a new ArrayList copy, which case 2 later changes in place with
                        // set.
                        this.fragment.flickEntries = new ArrayList(entries);
                        this.fragment.refreshEditorState();
                    }
                }
                // Runs for every click in this branch, whether or not the entries were rewritten.
                this.fragment.refreshEditorState();
                break;
            }
            case 2: {
                FlickGestureState flickCandidateBinding = this.fragment.selectedFlick;
                SpecialFlick flickCandidate;
                if (flickCandidateBinding instanceof SpecialFlick) {
                    flickCandidate = (SpecialFlick) flickCandidateBinding;
                } else {
                    flickCandidate = null;
                }
                // Without a selected special flick, the click is ignored.
                if (flickCandidate != null) {
                    FlickDirection flickDirection = flickCandidate.direction;
                    FlickEntry existingEntry = null;
                    // Takes the first entry in the selected direction, or null if there is none,
                    // so its current action can guide the keyboard choice below.
                    for (Object item : this.fragment.flickEntries) {
                        if (((FlickEntry) item).direction == flickDirection) {
                            existingEntry = (FlickEntry) item;
                            break;
                        }
                    }
                    ArrayList specialOptions = this.fragment.specialFlickActionOptions;
                    if (specialOptions == null) {
                        RuntimeChecks.throwUninitialized("specialFlickActionOptions");
                        throw null;
                    }
                    OptionEntry option = (OptionEntry) CollectionUtils.getOrNull(position, specialOptions);
                    KeyAction newAction = null;
                    // When the option or its result is missing, newAction stays null, and the
                    // steps below still run: the entry gets a null action and its cell ends up
                    // with no icon and an empty label.
                    if (option != null && option.result != null) {
                        newAction = option.result.action;
                        KeyAction currentAction = existingEntry != null ? existingEntry.action : null;
                        String preferredId = this.fragment.selectedKeyboardId;
                        Set keyboardIds = this.fragment.availableKeyboardIds();
                        if (newAction instanceof KeyAction.MoveToCustomKeyboard) {
                            KeyAction.MoveToCustomKeyboard currentMove = currentAction instanceof KeyAction.MoveToCustomKeyboard ? (KeyAction.MoveToCustomKeyboard) currentAction : null;
                            // Keep the current target if still available, else the preferred one, else the first available
                            String stableId = currentMove != null ? currentMove.getStableId() : null;
                            // Example: if the current target "a" is no longer available and the
                            // preferred "b" is, the result is "b". If "b" is also missing, the
                            // first id in the set's iteration order is used. If that is null too,
                            // "" is used below.
                            if (stableId != null && !keyboardIds.contains(stableId)) {
                                stableId = null;
                            }
                            if (stableId == null) {
                                if (preferredId != null && keyboardIds.contains(preferredId)) {
                                    stableId = preferredId;
                                } else {
                                    stableId = null;
                                }
                                if (stableId == null) {
                                    stableId = (String) CollectionUtils.firstOrNull(keyboardIds);
                                }
                            }
                            newAction = new KeyAction.MoveToCustomKeyboard(stableId == null ? "" : stableId);
                        }
                    }
                    ArrayList entries = this.fragment.flickEntries;
                    int index = -1;
                    // A second search, by index this time, so the entry can be replaced in place.
                    // With no entry for this direction, nothing is updated, the grid included.
                    for (int i = 0; i < entries.size(); i++) {
                        if (((FlickEntry) entries.get(i)).direction == flickDirection) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        ArrayList currentEntries = this.fragment.flickEntries;
                        // Edits the fragment's list directly with set, keeping every other entry
                        // and the list order.
                        currentEntries.set(index, FlickEntry.copyWithAction((FlickEntry) currentEntries.get(index), newAction));
                        ActionResult result = newAction != null ? this.fragment.findActionItem(newAction) : null;
                        KeyEditorBinding binding = this.fragment.binding;
                        FlickGridEditorView flickGridEditorView = binding.flickGrid;
                        Integer iconRes = result != null ? result.iconResId : null;
                        // Without a matching action item, both the icon and the label are empty.
                        String label = result != null && result.label != null ? result.label : "";
                        Map labels = flickGridEditorView.keyLabels;
                        GridCell cell = (GridCell) flickGridEditorView.cellsByDirection.get(flickDirection);
                        // A direction with no grid cell still has its entry updated; only the cell
                        // maps and the redraw are skipped.
                        if (cell != null) {
                            boolean doNothing = RuntimeChecks.areEqual(newAction, KeyAction.DoNothing.INSTANCE);
                            Map icons = flickGridEditorView.keyIcons;
                            // DoNothing always shows a blank cell. Otherwise an icon takes the
                            // place of text: with an icon the label is stored as "", and with no
                            // icon the action's label is shown.
                            if (doNothing) {
                                icons.put(cell, null);
                                labels.put(cell, "");
                            } else {
                                icons.put(cell, iconRes);
                                labels.put(cell, iconRes == null ? label : "");
                            }
                            // Requests a redraw so the grid draws from the updated icon and label
                            // maps.
                            flickGridEditorView.invalidate();
                        }
                        // The tap direction also triggers syncTapAction, which runs before the
                        // entry-change notification and the refresh.
                        if (flickDirection == FlickDirection.TAP) {
                            this.fragment.syncTapAction();
                        }
                        this.fragment.onFlickEntriesChanged();
                        this.fragment.refreshEditorState();
                    }
                }
                break;
            }
            default: {
                KeyboardChoice choice = (KeyboardChoice) CollectionUtils.getOrNull(position, this.fragment.keyboardChoices);
                if (choice != null) {
                    choice = choice.enabled ? choice : null;
                    if (choice != null) {
                        selectedId = choice.id;
                    }
                }
                // Stored even when null, so clicking a disabled choice replaces the previous
                // double-tap keyboard with null.
                this.fragment.doubleTapKeyboardId = selectedId;
                this.fragment.refreshEditorState();
                break;
            }
        }
    }
}
