/*
 * Base type whose equality, hash code and string form all come from its delegate. equals accepts
 * only other instances of this type, and both objects must also be MapBackedCollection, since each
 * is cast to it before the delegates are compared.
 */
package unnamed;

public abstract class AbstractPersistentSet {
    public transient MapValueView entries;
    public transient MapKeyView keys;
    public transient MapDelegate values;

    public AbstractPersistentSet() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AbstractPersistentSet)) {
            return false;
        }
        final AbstractPersistentSet that = (AbstractPersistentSet) other;
        return ((MapBackedCollection) this).getDelegate().equals(((MapBackedCollection) that).getDelegate());
    }

    @Override
    public final int hashCode() {
        // hashCode and toString read the delegate's map directly, not the delegate itself.
        return getDelegate().map.hashCode();
    }

    @Override
    public final String toString() {
        return getDelegate().map.toString();
    }

    public abstract MapDelegate getDelegate();

    public AbstractPersistentSet(int unused) {
    }
}
