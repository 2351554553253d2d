package unnamed;

/**
 * The candidate adapter's highlight: a mode and the optional start and end of the highlighted
 * range. ImeActionRunnable copies it into each keyboard adapter's own instance.
 */
public final class HighlightStyle {
    public int mode;
    public Integer start;
    public Integer end;

    public final void set(int mode, Integer start, Integer end) {
        this.mode = mode;
        this.start = start;
        this.end = end;
    }
}
