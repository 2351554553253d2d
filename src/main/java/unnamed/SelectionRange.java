package unnamed;

/** A selection in the editor, from start to end; -1 where the editor reports none. */
public final class SelectionRange {
    public final int start;
    public final int end;

    public SelectionRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SelectionRange)) {
            return false;
        }
        SelectionRange other = (SelectionRange) obj;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return start * 31 + end;
    }
}
