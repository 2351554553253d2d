package unnamed;

/**
 * Converter object that a DAO holds beside its adapters (StateHolder). Members other users call
 * are added here by their parts.
 */
public final class ModeResolver {
    /** The window density helper a kind 29 DispatchHolder takes below SDK 34. */
    public static final ModeResolver EMPTY = new ModeResolver();

    public ModeResolver() {
    }

    /** A picked wave colour as it is saved: made fully opaque. */
    public static int toStoredColor(int color) {
        return color | 0xFF000000;
    }
}
