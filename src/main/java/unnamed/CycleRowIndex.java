/*
 * A CycleState value holding a row index, compared and hashed by that index alone.
 */
package unnamed;

/** Places in a new full-width row below the given row. */
public final class CycleRowIndex implements CycleState {
    public final int row;

    public CycleRowIndex(int row) {
        this.row = row;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A CycleRowFallback with the same row is still unequal, because the type check comes
        // first.
        if (!(o instanceof CycleRowIndex)) return false;
        return this.row == ((CycleRowIndex) o).row;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.row);
    }

    @Override
    public String toString() {
        return "CycleRowIndex(row=" + this.row + ")";
    }
}
