package unnamed;

/**
 * Builds the conversion lattice of the engine. The graph configures it once, with its seven
 * optional parts, before it hands the engine out.
 */
public final class GraphBuilder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;

    /** Replaces the seven optional parts; a null part is left out of the lattice. */
    public final void configure(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
