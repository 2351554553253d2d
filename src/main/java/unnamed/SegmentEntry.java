package unnamed;

/** An entry whose length RowDeleteFunction kind 3 tests against its bound. */
public final class SegmentEntry {
    public int length;
}
