/*
 * A CycleState value holding a row index, compared and hashed by that index alone.
 */
package unnamed;

/** Places at the end of the given row. */
public final class CycleRowFallback implements CycleState {
    public final int row;

    public CycleRowFallback(int row) {
        this.row = row;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A CycleRowIndex with the same row is still unequal, because the type check comes first.
        if (!(o instanceof CycleRowFallback)) return false;
        return this.row == ((CycleRowFallback) o).row;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.row);
    }

    @Override
    public String toString() {
        return "CycleRowFallback(row=" + this.row + ")";
    }
}
