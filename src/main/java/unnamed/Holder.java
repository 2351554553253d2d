package unnamed;

/** A value held for the code that reads it back (PutEntryAction kind 1). */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
