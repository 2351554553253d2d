package unnamed;

import java.util.List;
import java.util.Set;

/** A copy of a checklist's items and selection, as PreferenceStore.setChecklistSelection saves it. */
public final class ChecklistSelection {
    public final List items;
    public final Set selected;

    public ChecklistSelection(List items, Set selected) {
        this.items = items;
        this.selected = selected;
    }
}
