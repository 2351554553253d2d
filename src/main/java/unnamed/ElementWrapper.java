/*
 * Thin final subclass that passes a GeneratedMessageBase straight to the MessageBuilder
 * constructor.
 */
package unnamed;

public final class ElementWrapper extends MessageBuilder {
    public ElementWrapper(GeneratedMessageBase msg) {
        super(msg);
    }
}
