/*
 * Abstract holder pairing a fixed int id with a subclass-supplied value.
 */
package unnamed;

public abstract class CachedValueHolder {
    public final int id;

    public CachedValueHolder(int id) {
        this.id = id;
    }

    public abstract Object getValue();
}
