/*
 * Pairs an int id, handed to CachedValueHolder, with a fixed value that getValue returns
 * unchanged.
 */
package unnamed;

public final class ObjectHolder extends CachedValueHolder {
    public final Object value;

    public ObjectHolder(int id, Object value) {
        super(id);
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
