/*
 * PathNode subclass built either empty or from another PathNode through the superclass
 * constructor.
 */
package unnamed;

public final class ClonedState extends PathNode {
    public ClonedState() {}

    public ClonedState(PathNode source) {
        super(source);
    }
}
