package unnamed;

/** Stand-in for the billing library's builder of EventMessage. */
public final class EventMessageBuilder extends MessageBuilder {
    public EventMessageBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }

    public final void setDuration(long duration) {
        ensureMutable();
        EventMessage.setDuration((EventMessage) this.message, duration);
    }
}
