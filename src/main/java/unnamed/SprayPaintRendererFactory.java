package unnamed;

/**
 * The renderer factory that the spray paint view holds; its default is a ThrowHelper variant. No
 * caller asks it for anything yet.
 */
public interface SprayPaintRendererFactory {
}
