/*
 * Final subclass of IndexedIteratorBase that adds no members and uses only inherited behaviour.
 */
package unnamed;

public final class EmptyState2 extends IndexedIteratorBase {
}
