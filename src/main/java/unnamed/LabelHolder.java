package unnamed;

/** Holds a value that is shown as its label text (ByteTaskFunction kind 4). */
public final class LabelHolder {
    public final Object value;

    public LabelHolder(Object value) {
        this.value = value;
    }
}
