package unnamed;

/** An entry of some kind; KeyComparator kind 18 sorts by the declaration order of its type. */
public final class TypedEntry {
    public final Enum<?> type;

    public TypedEntry(Enum<?> type) {
        this.type = type;
    }
}
