package unnamed;

/** Stand-in for the billing library's builder of ActionMessage. */
public final class ActionMessageBuilder extends MessageBuilder {
    public ActionMessageBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
