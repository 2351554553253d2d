package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase {

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE = new ProtoMessage2());
    }

    private Object payload_;
    private int bitField0_;
    private HeaderMessage header_;
    private ExtraMessage extra_;
    private int payloadCase_;

    public ProtoMessage2() {
        this.payloadCase_ = 0;
    }

    public static void setAudioPayload(ProtoMessage2 message, AudioPayload value) {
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

    public static void setKeyPayload(ProtoMessage2 message, KeyPayload value) {
        message.payload_ = value;
        message.payloadCase_ = 3;
    }

    public static void setStatusPayload(ProtoMessage2 message, StatusPayload value) {
        value.getClass();
        message.payload_ = value;
        message.payloadCase_ = 7;
    }

    public static void setClipboardPayload(ProtoMessage2 message, ClipboardPayload value) {
        message.payload_ = value;
        message.payloadCase_ = 5;
    }

    public static void setHeader(ProtoMessage2 message, HeaderMessage value) {
        value.getClass();
        message.header_ = value;
        message.bitField0_ |= 1;
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", SessionBuilder.class, KeyPayload.class, SettingsMessage.class, ClipboardPayload.class, "", StatusPayload.class, AudioPayload.class});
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
