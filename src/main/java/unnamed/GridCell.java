package unnamed;

/** One cell of the key editor's 3x3 flick grid; row and column run from 0 to 2. */
public final class GridCell {
    public final int row;
    public final int column;

    public GridCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GridCell)) return false;
        GridCell other = (GridCell) o;
        return this.row == other.row && this.column == other.column;
    }

    @Override
    public int hashCode() {
        return this.row * 31 + this.column;
    }

    @Override
    public String toString() {
        return "GridCell(row=" + this.row + ", column=" + this.column + ")";
    }
}
