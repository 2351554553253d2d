/*
 * Four distinct shared instances of a BaseState subtype. They differ only by identity, since the
 * class adds no fields.
 */
package unnamed;

public final class ObjectInstances extends BaseState {
    public static final ObjectInstances first = new ObjectInstances();
    public static final ObjectInstances second = new ObjectInstances();
    public static final ObjectInstances third = new ObjectInstances();
    public static final ObjectInstances fourth = new ObjectInstances();
}
