package unnamed;

/**
 * A parent whose child clipping the ClipBoundsHelpers turned off: the clipChildren value it had
 * first, and how many helpers still need it off.
 */
public final class ClipState {
    public final boolean clipChildren;
    public int refCount = 1;

    public ClipState(boolean clipChildren) {
        this.clipChildren = clipChildren;
    }
}
