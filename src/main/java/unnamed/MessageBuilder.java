package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final tu4 defaultInstance;
    public tu4 message;

    public MessageBuilder(tu4 tu4Var) {
        this.defaultInstance = tu4Var;
        // Construction fails when h() is true for the default instance. The builder then starts
        // from the instance returned by n().
        if (tu4Var.h()) {
            ErrorHelper.fail("Default instance must be immutable.");
            throw null;
        }
        this.message = tu4Var.n();
    }

    /**
     * A message still in the h() state goes through the schema's a() and e() before the i(…, true)
     * check; a failed check throws lv4.
     */
    public final tu4 build() {
        if (this.message.h()) {
            tu4 tu4Var = this.message;
            tu4Var.getClass();
            gv4.b.a(tu4Var.getClass()).a(tu4Var);
            tu4Var.e();
        }
        tu4 tu4Var2 = this.message;
        tu4Var2.getClass();
        if (tu4.i(tu4Var2, true)) {
            return tu4Var2;
        }
        throw new lv4();
    }

    public final void ensureMutable() {
        // Only when h() is false is the message replaced by a new instance from the default, which
        // the schema fills from the current one.
        if (this.message.h()) {
            return;
        }
        tu4 tu4Var = this.defaultInstance.n();
        tu4 tu4Var2 = this.message;
        gv4.b.a(tu4Var.getClass()).d(tu4Var, tu4Var2);
        this.message = tu4Var;
    }

    @Override
    public final Object clone() {
        // The copy comes from j(5) on the default and takes the same message object, after it
        // leaves the h() state.
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.j(5);
        tu4 tu4Var = this.message;
        if (tu4Var.h()) {
            tu4Var.getClass();
            gv4.b.a(tu4Var.getClass()).a(tu4Var);
            tu4Var.e();
            tu4Var = this.message;
        }
        messageBuilder.message = tu4Var;
        return messageBuilder;
    }
}
