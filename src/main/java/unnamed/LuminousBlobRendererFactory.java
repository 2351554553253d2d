package unnamed;

/**
 * The renderer factory that an effect view holds; its default is an ErrorReporter variant. No
 * caller asks it for anything yet.
 */
public interface LuminousBlobRendererFactory {
}
