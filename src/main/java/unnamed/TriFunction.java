/*
 * Kotlin function type that takes three arguments and returns one result.
 */
package unnamed;

public interface TriFunction extends kotlin.Function {
    Object apply(Object obj, Object obj2, Object obj3);
}
