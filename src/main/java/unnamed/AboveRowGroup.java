/*
 * Immutable value type implementing CycleState that carries one int, topRowUnits. Equality and
 * hashing depend only on that int, so two instances with the same count compare equal and hash
 * alike.
 */
package unnamed;

public final class AboveRowGroup implements CycleState {
    public final int topRowUnits;

    public AboveRowGroup(int topRowUnits) {
        this.topRowUnits = topRowUnits;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AboveRowGroup)) return false;
        return this.topRowUnits == ((AboveRowGroup) other).topRowUnits;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.topRowUnits);
    }

    @Override
    public final String toString() {
        return HashCombiner.concat("AboveRowGroup(topRowUnits=", this.topRowUnits, ")");
    }
}
