package unnamed;

/**
 * The three height fields of the ripple simulation. Each step reads previous and current and
 * writes next, and then the three rotate.
 */
public final class RippleTextures {
    public RippleTarget previous;
    public RippleTarget current;
    public RippleTarget next;

    public RippleTextures(RippleTarget previous, RippleTarget current, RippleTarget next) {
        this.previous = previous;
        this.current = current;
        this.next = next;
    }
}
