package unnamed;

/** An item that an ItemTransformer maps; its users call no member of it. */
public class TransformItem {
}
