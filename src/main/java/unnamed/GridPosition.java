package unnamed;

/** A key's place on the kana key grid: column from the left, row from the top. */
public final class GridPosition {
    public final int col;
    public final int row;

    public GridPosition(int col, int row) {
        this.col = col;
        this.row = row;
    }
}
