/*
 * Value pairing a kana group with a flick direction, with equality, hashing and text built from
 * both fields.
 */
package unnamed;

public final class KanaKey {
    public final KanaGroup group;
    public final KanaDirection dir;

    public KanaKey(KanaGroup group, KanaDirection dir) {
        this.group = group;
        this.dir = dir;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KanaKey)) {
            return false;
        }
        KanaKey other = (KanaKey) obj;
        // Fields are compared by reference, and hashCode mixes the same two fields, so equal keys
        // hash alike.
        if (this.group != other.group) {
            return false;
        }
        return this.dir == other.dir;
    }

    @Override
    public final int hashCode() {
        return (this.group.hashCode() * 31) + this.dir.hashCode();
    }

    @Override
    public final String toString() {
        return "KanaKey(group=" + this.group + ", dir=" + this.dir + ")";
    }
}
