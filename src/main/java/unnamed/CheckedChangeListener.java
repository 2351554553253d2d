/*
 * Routes a compound button's checked-state change to one of five handlers chosen by the kind byte,
 * and each handler casts owner and item to the types it needs. Kinds 0, 2 and 3 pass the item and
 * the new state to a callback held by the owner. Kind 1 edits a checklist's selected set and
 * stores the new selection. Any other kind toggles a text macro only when its state actually
 * changes.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Set;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final Object item;
    /**
     * Selects the branch in onCheckedChanged; every value above 3 takes the default branch.
     */
    public final byte kind;

    public CheckedChangeListener(Object owner, Object item, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte kind = this.kind;
        Object item = this.item;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // getClass throws NullPointerException on a null button before any handler runs.
                compoundButton.getClass();
                ((ZeroQueryGroupActionListener) ((MorseActionHolder) owner).primaryCallback).invoke((RecordItem) item, isChecked);
                return;
            case 1:
                ChecklistState checklistState = (ChecklistState) owner;
                ChecklistItem checklistItem = (ChecklistItem) item;
                compoundButton.getClass();
                Set selected = (Set) checklistState.selected;
                if (isChecked) {
                    // Adding an item that is already selected, or removing one that is not, leaves
                    // the set unchanged, yet the selection below is still stored again.
                    selected.add(checklistItem);
                } else {
                    selected.remove(checklistItem);
                }
                PreferenceStore preferences = PreferenceStore.INSTANCE;
                // Every toggle stores the checklist's full item list together with the updated
                // selected set.
                PreferenceStore.setChecklistSelection(new ChecklistSelection(CollectionUtils.copyToList((ArrayList) checklistState.items), CollectionUtils.copyToSet(selected)));
                return;
            case 2:
                compoundButton.getClass();
                ((SwitchFunction) ((TemplateAdapter) owner).promptToggleAction).invoke((GemmaPromptData) item, isChecked);
                return;
            case 3:
                compoundButton.getClass();
                ((ReceiverFunction) ((ToggleListAdapter) owner).toggleAction).invoke((PhysicalShortcut) item, isChecked);
                return;
            default:
                // Here owner and item trade places: owner is the macro, and item is the adapter
                // that holds the toggle action.
                TextMacro textMacro = (TextMacro) owner;
                ToggleListAdapter toggleListAdapter = (ToggleListAdapter) item;
                compoundButton.getClass();
                // A new state equal to the macro's enabled flag invokes nothing; for example,
                // checking a macro whose enabled is already true has no effect.
                if (isChecked != textMacro.enabled) {
                    ((SwitchFunction) toggleListAdapter.toggleAction).invoke(textMacro, isChecked);
                    return;
                }
                return;
        }
    }
}
