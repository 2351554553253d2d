/*
 * Message type with a single default instance, created and registered with GeneratedMessageBase
 * when the class loads. dispatchMethod answers the base class's requests by number, and
 * getDefaultInstance returns that shared object.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    // accessed reflectively through the message schema
    private int bitField0_;
    private int width_;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Maps the 1-based request number to a result. Request 1 gives byte 1, 3 a MessageInfo, 4
        // a fresh instance, 5 an ElementWrapper on the default, and 6 the default itself. Request
        // 2 and any other value reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.DEFAULT});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
