package unnamed;

/**
 * Stand-in for the billing library's feature flow message that a BillingEvent carries. The billing
 * library's logging is not rebuilt: the message only holds what BillingEventLogger sets, and
 * BillingEventRecord carries it as text.
 */
public final class FeatureEvent extends GeneratedMessageBase {
    private static final FeatureEvent DEFAULT_INSTANCE = new FeatureEvent();

    static {
        GeneratedMessageBase.registerDefaultInstance(FeatureEvent.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new FeatureEvent();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
