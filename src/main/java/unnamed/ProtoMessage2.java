/*
 * Protocol buffer message with one payload slot shared by six message types and two separately
 * present fields, a header and a billing event. payloadCase_ records which payload is set, with 0
 * for none. bitField0_ marks presence: bit 1 for the header and bit 2 for the billing event. The
 * static setters write fields directly, and dispatchMethod supplies the default instance, builders
 * and schema to the base class.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase {

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    static {
        // The default instance must exist before newBuilder or dispatchMethod run, and
        // registration keys it by class.
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE = new ProtoMessage2());
    }

    private Object payload_;
    private int bitField0_;
    private EventMessage header_;
    private BillingEvent extra_;
    private int payloadCase_;

    public ProtoMessage2() {
        this.payloadCase_ = 0;
    }

    public static void setAudioPayload(ProtoMessage2 message, ApiEvent value) {
        // All payloads share payload_ and payloadCase_, so setting one replaces any other; this
        // one uses case 8.
        message.payload_ = value;
        message.payloadCase_ = 8;
    }

    public static void setSettings(ProtoMessage2 message, SettingsMessage value) {
        message.payload_ = value;
        message.payloadCase_ = 4;
    }

    public static ProtoMessage2Builder newBuilder() {
        final ProtoMessage2 defaultInstance2 = DEFAULT_INSTANCE;
        return (ProtoMessage2Builder) defaultInstance2.createBuilder();
    }

    public static void setSessionBuilder(ProtoMessage2 message, SessionBuilder value) {
        message.payload_ = value;
        message.payloadCase_ = 2;
    }

    public static void setKeyPayload(ProtoMessage2 message, ClientEvent value) {
        message.payload_ = value;
        message.payloadCase_ = 3;
    }

    public static void setStatusPayload(ProtoMessage2 message, ProductEvent value) {
        // Throws a NullPointerException on null before storing, as setHeader and setPayload also
        // do.
        value.getClass();
        message.payload_ = value;
        message.payloadCase_ = 7;
    }

    public static void setClipboardPayload(ProtoMessage2 message, PurchaseEvent value) {
        message.payload_ = value;
        message.payloadCase_ = 5;
    }

    /** Sets the record's billing event (field 6, beside the payload). */
    public static void setPayload(ProtoMessage2 message, BillingEvent value) {
        value.getClass();
        message.extra_ = value;
        message.bitField0_ |= 2;
    }

    public static void setHeader(ProtoMessage2 message, EventMessage value) {
        value.getClass();
        message.header_ = value;
        message.bitField0_ |= 1;
    }

    @Override
    public final Object dispatchMethod(int method) {
        // Dispatches on method-1: 0 returns byte 1, 2 the schema with the payload classes, 3 a new
        // message, 4 a builder and 5 the default instance; any other value throws a
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", SessionBuilder.class, ClientEvent.class, SettingsMessage.class, PurchaseEvent.class, "", ProductEvent.class, ApiEvent.class});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
