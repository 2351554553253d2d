package unnamed;

/** Stand-in for the billing library's builder of ProtoMessage2, the log record. */
public final class ProtoMessage2Builder extends MessageBuilder {
    public ProtoMessage2Builder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }

    /** Sets the record's header, the client info. */
    public final void setClient(EventMessage client) {
        ensureMutable();
        ProtoMessage2.setHeader((ProtoMessage2) this.message, client);
    }
}
