package unnamed;

/**
 * One conversion segment of a candidate: its text, and the span from start to end (exclusive)
 * of the reading that it converts.
 */
public final class Segment {
    public final int start;
    public final int end;
    public final String text;

    public Segment(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
