/*
 * Declares an abstract type that implements TimeSource and adds no members of its own.
 */
package unnamed;

public abstract class AbstractTouchEffect implements TimeSource {
}
