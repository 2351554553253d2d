/*
 * Hands back the same item unchanged, with no copying.
 */
package unnamed;

public final class IdentityTransformer implements ItemTransformer {
    @Override
    public final TransformItem apply(TransformItem item) {
        return item;
    }
}
