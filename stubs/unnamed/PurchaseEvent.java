package unnamed;

/**
 * Stand-in for the billing library's purchase event message that
 * BillingEventLogger.logPurchaseEvent records. The billing library's logging is not rebuilt: the
 * message only holds what BillingEventLogger sets, and BillingEventRecord carries it as text.
 */
public final class PurchaseEvent extends GeneratedMessageBase {
    private static final PurchaseEvent DEFAULT_INSTANCE = new PurchaseEvent();

    static {
        GeneratedMessageBase.registerDefaultInstance(PurchaseEvent.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new PurchaseEvent();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
