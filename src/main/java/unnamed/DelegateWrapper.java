/*
 * Concrete ViewBase that only passes the given proto to its constructor.
 */
package unnamed;

public final class DelegateWrapper extends ViewBase {
    public DelegateWrapper(GeneratedMessageBase proto) {
        super(proto);
    }
}
