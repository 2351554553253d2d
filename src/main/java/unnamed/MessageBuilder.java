package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final GeneratedMessageBase defaultInstance;
    public GeneratedMessageBase message;

    public MessageBuilder(GeneratedMessageBase tu4Var) {
        this.defaultInstance = tu4Var;
        // Construction fails when the default instance is mutable. The builder then starts from a
        // new mutable instance.
        if (tu4Var.isMutable()) {
            ErrorHelper.fail("Default instance must be immutable.");
            throw null;
        }
        this.message = tu4Var.newMutableInstance();
    }

    /**
     * A message still mutable is made immutable before the isInitialized check; a failed check
     * throws IllegalStateException.
     */
    public final GeneratedMessageBase build() {
        if (this.message.isMutable()) {
            GeneratedMessageBase tu4Var = this.message;
            tu4Var.getClass();
            GeneratedMessageBase.makeImmutable(tu4Var);
            tu4Var.markImmutable();
        }
        GeneratedMessageBase tu4Var2 = this.message;
        tu4Var2.getClass();
        if (GeneratedMessageBase.isInitialized(tu4Var2, true)) {
            return tu4Var2;
        }
        throw new IllegalStateException("Message was missing required fields.");
    }

    public final void ensureMutable() {
        // Only when the message is immutable is it replaced by a new instance from the default,
        // filled from the current one.
        if (this.message.isMutable()) {
            return;
        }
        GeneratedMessageBase tu4Var = this.defaultInstance.newMutableInstance();
        GeneratedMessageBase tu4Var2 = this.message;
        GeneratedMessageBase.mergeFrom(tu4Var, tu4Var2);
        this.message = tu4Var;
    }

    @Override
    public final Object clone() {
        // The copy comes from operation 5 on the default and takes the same message object, after
        // it is made immutable.
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.dynamicMethod(5);
        GeneratedMessageBase tu4Var = this.message;
        if (tu4Var.isMutable()) {
            tu4Var.getClass();
            GeneratedMessageBase.makeImmutable(tu4Var);
            tu4Var.markImmutable();
            tu4Var = this.message;
        }
        messageBuilder.message = tu4Var;
        return messageBuilder;
    }
}
