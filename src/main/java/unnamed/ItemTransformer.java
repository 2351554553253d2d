package unnamed;

/** Maps an item to the item to use in its place; IdentityTransformer keeps it as it is. */
public interface ItemTransformer {
    TransformItem apply(TransformItem item);
}
