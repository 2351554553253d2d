package unnamed;

/**
 * A row of shortcut_items: the shortcut type with key typeId, shown in sortOrder.
 */
public final class RomajiSource {
    public final long id;
    public final String typeId;
    public final int sortOrder;

    public RomajiSource(long id, String typeId, int sortOrder) {
        this.id = id;
        this.typeId = typeId;
        this.sortOrder = sortOrder;
    }
}
