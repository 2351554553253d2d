/*
 * Immutable value naming an encoding; equals, hashCode and toString all depend only on name, which
 * the constructor rejects when null.
 */
package unnamed;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            ErrorHelper.throwNullPointer("name is null");
            throw null;
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding encoding = (Encoding) obj;
        return this.name.equals(encoding.name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, so hashCode stays consistent with equals.
        return 1000003 ^ this.name.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
