/*
 * A math node holding an ordered list of children. Equality, hash code and toString all delegate
 * to that list, so rows with equal lists are equal.
 */
package unnamed;

public final class Row implements MathNode {
    public final java.util.List children;

    public Row(java.util.List children) {
        this.children = children;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof Row && this.children.equals(((Row) o).children));
    }

    @Override
    public final int hashCode() {
        return this.children.hashCode();
    }

    @Override
    public final String toString() {
        return "Row(children=" + this.children + ")";
    }
}
