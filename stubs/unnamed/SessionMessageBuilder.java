package unnamed;

/** Stand-in for the billing library's builder of SessionBuilder. */
public final class SessionMessageBuilder extends MessageBuilder {
    public SessionMessageBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
