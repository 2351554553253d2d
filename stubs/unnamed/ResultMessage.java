package unnamed;

/**
 * Stand-in for the billing library's result message: a response code and its debug message. The
 * billing library's logging is not rebuilt: the message only holds what BillingEventLogger sets,
 * and BillingEventRecord carries it as text.
 */
public final class ResultMessage extends GeneratedMessageBase {
    private static final ResultMessage DEFAULT_INSTANCE = new ResultMessage();
    private int responseCode_;
    private String debugMessage_;

    static {
        GeneratedMessageBase.registerDefaultInstance(ResultMessage.class, DEFAULT_INSTANCE);
    }

    public static ElementWrapper newBuilder() {
        return (ElementWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setResponseCode(ResultMessage message, int value) {
        message.responseCode_ = value;
    }

    public static void setDebugMessage(ResultMessage message, String value) {
        message.debugMessage_ = value;
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"responseCode_", "debugMessage_"});
            case 3:
                return new ResultMessage();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
