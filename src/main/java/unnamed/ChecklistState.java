package unnamed;

import java.util.ArrayList;
import java.util.Set;

/** A switch checklist: all its items in order and the ones switched on (CheckedChangeListener kind 1). */
public final class ChecklistState {
    public final ArrayList items;
    public final Set selected;

    public ChecklistState(ArrayList items, Set selected) {
        this.items = items;
        this.selected = selected;
    }
}
