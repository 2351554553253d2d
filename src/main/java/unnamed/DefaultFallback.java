/*
 * A final subclass that adds no members to FallbackBase and inherits everything from it.
 */
package unnamed;

public final class DefaultFallback extends FallbackBase {

}
