/*
 * Subclass that passes a generated message to the view base and adds no behavior.
 */
package unnamed;

public final class TuWrapper extends ViewBase {
    public TuWrapper(GeneratedMessageBase message) {
        super(message);
    }
}
