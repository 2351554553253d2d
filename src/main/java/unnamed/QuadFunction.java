/*
 * A four-argument function over Objects, declared as a Kotlin Function.
 */
package unnamed;

public interface QuadFunction extends kotlin.Function {
	Object apply(Object p, Object v, Object t, Object o);
}
