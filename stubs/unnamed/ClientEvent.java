package unnamed;

/**
 * Stand-in for the billing library's client event message that BillingEventLogger.logClientEvent
 * records. The billing library's logging is not rebuilt: the message only holds what
 * BillingEventLogger sets, and BillingEventRecord carries it as text.
 */
public final class ClientEvent extends GeneratedMessageBase {
    private static final ClientEvent DEFAULT_INSTANCE = new ClientEvent();

    static {
        GeneratedMessageBase.registerDefaultInstance(ClientEvent.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new ClientEvent();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
