package unnamed;

/** A key and its value, which MultiTypeCallback's id 18 formats as "key: value". */
public final class KeyValuePair {
    public final Object key;
    public final Object value;

    public KeyValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
