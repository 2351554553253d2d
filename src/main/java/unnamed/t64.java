package unnamed;

/** Holds the app's log instance; callers take it as a and log through mj2's calls. */
public final class t64 {
    public static final mj2 a = new mj2((byte) 0);
}
