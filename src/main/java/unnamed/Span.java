/*
 * A mutable scale with start and end indices; the empty constructor leaves all three zero.
 */
package unnamed;

public final class Span {
    public float scale;
    public int start;
    public int end;

    /**
     * Constructs an empty span.
     */
    public Span() {
    }

    /**
     * codePoint is stored as start and offset as end.
     */
    public Span(int codePoint, float scale, int offset) {
        this.scale = scale;
        this.start = codePoint;
        this.end = offset;
    }
}
