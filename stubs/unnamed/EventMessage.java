package unnamed;

/**
 * Stand-in for the billing library's client info message, which heads every log record: the event
 * code and, for one record, the duration. The billing library's logging is not rebuilt: the
 * message only holds what BillingEventLogger sets, and BillingEventRecord carries it as text.
 */
public final class EventMessage extends GeneratedMessageBase {
    private static final EventMessage DEFAULT_INSTANCE = new EventMessage();
    private int eventCode_;
    private long duration_;

    static {
        GeneratedMessageBase.registerDefaultInstance(EventMessage.class, DEFAULT_INSTANCE);
    }

    public static void setEventCode(EventMessage message, int value) {
        message.eventCode_ = value;
    }

    public static void setDuration(EventMessage message, long value) {
        message.duration_ = value;
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"eventCode_", "duration_"});
            case 3:
                return new EventMessage();
            case 4:
                return new EventMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
