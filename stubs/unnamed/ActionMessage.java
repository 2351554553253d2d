package unnamed;

/**
 * Stand-in for the billing library's action message of a session record, with its flag. The
 * billing library's logging is not rebuilt: the message only holds what BillingEventLogger sets,
 * and BillingEventRecord carries it as text.
 */
public final class ActionMessage extends GeneratedMessageBase {
    private static final ActionMessage DEFAULT_INSTANCE = new ActionMessage();
    private boolean flag_;

    static {
        GeneratedMessageBase.registerDefaultInstance(ActionMessage.class, DEFAULT_INSTANCE);
    }

    public static ActionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFlag(ActionMessage message, boolean value) {
        message.flag_ = value;
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"flag_"});
            case 3:
                return new ActionMessage();
            case 4:
                return new ActionMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
