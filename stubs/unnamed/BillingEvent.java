package unnamed;

/**
 * Stand-in for the billing library's event message: its type, its action, the billing result and
 * the feature flow. The billing library's logging is not rebuilt: the message only holds what
 * BillingEventLogger sets, and BillingEventRecord carries it as text.
 */
public final class BillingEvent extends GeneratedMessageBase {
    private static final BillingEvent DEFAULT_INSTANCE = new BillingEvent();
    private int type_;
    private BillingActionType actionType_;
    private ResultMessage result_;
    private FeatureEvent flow_;

    static {
        GeneratedMessageBase.registerDefaultInstance(BillingEvent.class, DEFAULT_INSTANCE);
    }

    public static ElementWrapper newBuilder() {
        return (ElementWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setType(BillingEvent message, int value) {
        message.type_ = value;
    }

    public static void setActionType(BillingEvent message, BillingActionType value) {
        message.actionType_ = value;
    }

    public static void setResult(BillingEvent message, ResultMessage value) {
        message.result_ = value;
    }

    public static void setFlow(BillingEvent message, FeatureEvent value) {
        message.flow_ = value;
    }

    /** Clears the result and the flow. */
    public static void clearPayload(BillingEvent message) {
        message.result_ = null;
        message.flow_ = null;
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"type_", "actionType_", "result_", "flow_"});
            case 3:
                return new BillingEvent();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
