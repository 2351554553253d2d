/*
 * Subclass of k that passes its e50 element to the superclass and holds one shared mj2 built with
 * selector 21.
 */
package unnamed;

public final class DefaultSpecFragmentHolder extends k {
    public static final mj2 defaultSpec;

    static {
        defaultSpec = new mj2(((byte)21));
    }

    public DefaultSpecFragmentHolder(e50 element) {
        super(element);
    }
}
