package unnamed;

/**
 * Stand-in for the billing library's session log message: the action that it reports. The billing
 * library's logging is not rebuilt: the message only holds what BillingEventLogger sets, and
 * BillingEventRecord carries it as text.
 */
public final class SessionBuilder extends GeneratedMessageBase {
    private static final SessionBuilder DEFAULT_INSTANCE = new SessionBuilder();
    private ActionMessage action_;

    static {
        GeneratedMessageBase.registerDefaultInstance(SessionBuilder.class, DEFAULT_INSTANCE);
    }

    public final ActionMessage getAction() {
        return action_ == null ? ActionMessage.getDefaultInstance() : action_;
    }

    public static void setAction(SessionBuilder message, ActionMessage value) {
        message.action_ = value;
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"action_"});
            case 3:
                return new SessionBuilder();
            case 4:
                return new SessionMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
