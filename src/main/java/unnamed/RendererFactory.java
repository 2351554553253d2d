package unnamed;

/**
 * The renderer factory that the fluid effect view holds; its default is a MultiTypeCallback
 * variant. No caller asks it for anything yet.
 */
public interface RendererFactory {
}
