/*
 * Holds an entry name and a reason string as a value, compared by both fields; neither may be
 * null, since equals and hashCode call methods on them.
 */
package unnamed;

/**
 * A ZIP entry left out of a dictionary import, with the reason.
 */
public final class NamedPair {
    public final String name;
    public final String value;

    public NamedPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NamedPair && this.name.equals(((NamedPair) obj).name) && this.value.equals(((NamedPair) obj).value);
    }

    @Override
    public final int hashCode() {
        // Equal pairs get equal hashes: 31 times the name's hash plus the value's hash.
        return this.name.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "NamedPair(name=" + this.name + ", value=" + this.value + ")";
    }
}
