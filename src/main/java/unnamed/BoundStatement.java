/*
 * Finishes the builder: execute marks it as built and wraps the element array with its current
 * size into a FrozenList.
 */
package unnamed;

public final class BoundStatement extends ArrayBuilderBase {
    public BoundStatement(int capacity) {
        super(capacity);
    }

    public final FrozenList execute() {
        this.built = true;
        Object[] objArr = this.elements;
        return FrozenLists.fromArray(this.size, objArr);
    }
}
