package unnamed;

/**
 * The stored size and position of a keyboard: height in dp, width as a percent of the screen,
 * the bottom offset and the start and end margins in dp, and whether a narrower keyboard sits at
 * the end side. The defaults are 220 dp, 100 %, no offsets, at the end. Each value is also read
 * under the other names declared below.
 */
public final class KeyboardLayoutState {
    public final int height;
    public final int width;
    public final int bottom;
    public final int start;
    public final int end;
    public final boolean positionEnd;

    public final int bottomOffset;
    public final int defaultKeyWidth;
    public final int paddingStart;
    public final int paddingEnd;
    public final int heightPercent;
    public final int keyboardHeight;
    public final int widthPercent;
    public final int verticalOffset;
    public final int bottomInset;
    public final int marginStart;
    public final int sidePaddingStart;
    public final int marginEnd;
    public final int sidePaddingEnd;
    public final boolean alignEnd;
    public final boolean alignRight;

    public KeyboardLayoutState() {
        this(220, 100, 0, 0, 0, true);
    }

    public KeyboardLayoutState(int height, int width, int bottom, int start, int end, boolean positionEnd) {
        this.height = height;
        this.width = width;
        this.bottom = bottom;
        this.start = start;
        this.end = end;
        this.positionEnd = positionEnd;
        this.bottomOffset = bottom;
        this.defaultKeyWidth = bottom;
        this.paddingStart = start;
        this.paddingEnd = end;
        // Read (QwertyGapFragment, CandidatePreviewPreference) as the share of the screen width that
        // the preview's keyboard takes, as the size screen passes widthPercent.
        this.heightPercent = width;
        this.keyboardHeight = height;
        this.widthPercent = width;
        this.verticalOffset = bottom;
        this.bottomInset = bottom;
        this.marginStart = start;
        this.sidePaddingStart = start;
        this.marginEnd = end;
        this.sidePaddingEnd = end;
        this.alignEnd = positionEnd;
        this.alignRight = positionEnd;
    }

    /**
     * A copy where each field whose bit is set in keep (1 height, 2 width, 4 bottom, 8 start,
     * 16 end, 32 positionEnd) stays and the others take the given values.
     */
    public static KeyboardLayoutState copy(KeyboardLayoutState state, int height, int width, int bottom, int start,
            int end, boolean positionEnd, int keep) {
        return new KeyboardLayoutState(
                (keep & 1) != 0 ? state.height : height,
                (keep & 2) != 0 ? state.width : width,
                (keep & 4) != 0 ? state.bottom : bottom,
                (keep & 8) != 0 ? state.start : start,
                (keep & 16) != 0 ? state.end : end,
                (keep & 32) != 0 ? state.positionEnd : positionEnd);
    }

    public static KeyboardLayoutState copyWith(KeyboardLayoutState state, int height, int width, int bottom, int start,
            int end, boolean positionEnd, int keep) {
        return copy(state, height, width, bottom, start, end, positionEnd, keep);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardLayoutState)) {
            return false;
        }
        KeyboardLayoutState other = (KeyboardLayoutState) obj;
        return height == other.height && width == other.width && bottom == other.bottom && start == other.start
                && end == other.end && positionEnd == other.positionEnd;
    }

    @Override
    public int hashCode() {
        return ((((height * 31 + width) * 31 + bottom) * 31 + start) * 31 + end) * 31 + (positionEnd ? 1 : 0);
    }

    @Override
    public String toString() {
        return "KeyboardLayoutState(height=" + height + ", width=" + width + ", bottom=" + bottom + ", start=" + start
                + ", end=" + end + ", positionEnd=" + positionEnd + ")";
    }
}
