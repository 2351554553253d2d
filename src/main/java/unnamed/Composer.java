package unnamed;

/**
 * The flick preview's composer: resolving a selection against an input state into a
 * FlickTextMutation is ReceiverFunction kind 1, bound to this one instance.
 */
public final class Composer {
    public static final Composer INSTANCE = new Composer();

    private Composer() {
    }
}
