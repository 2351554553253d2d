package unnamed;

/** An entry of a switch checklist, known by its id; CheckedChangeListener kind 1 adds it to or removes it from the selection. */
public final class ChecklistItem {
    public final String id;

    public ChecklistItem(String id) {
        this.id = id;
    }
}
