/*
 * Abstract callback that each subclass implements to handle one Node.
 */
package unnamed;

public abstract class Visitor {
    public abstract void accept(Node node);
}
