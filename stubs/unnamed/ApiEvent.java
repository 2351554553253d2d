package unnamed;

/**
 * Stand-in for the billing library's API event message that BillingEventLogger.logApiEventInternal
 * records. The billing library's logging is not rebuilt: the message only holds what
 * BillingEventLogger sets, and BillingEventRecord carries it as text.
 */
public final class ApiEvent extends GeneratedMessageBase {
    private static final ApiEvent DEFAULT_INSTANCE = new ApiEvent();

    static {
        GeneratedMessageBase.registerDefaultInstance(ApiEvent.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new ApiEvent();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
