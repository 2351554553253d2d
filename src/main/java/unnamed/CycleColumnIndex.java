package unnamed;

/** Places in a new row below every item, reaching at least the given column. */
public final class CycleColumnIndex implements CycleState {
    public final int column;

    public CycleColumnIndex(int column) {
        this.column = column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CycleColumnIndex)) return false;
        return this.column == ((CycleColumnIndex) o).column;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.column);
    }

    @Override
    public String toString() {
        return "CycleColumnIndex(column=" + this.column + ")";
    }
}
