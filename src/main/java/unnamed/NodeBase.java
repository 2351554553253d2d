package unnamed;

/** The base of AbstractBaseNode; it declares nothing. */
public abstract class NodeBase {
}
