/*
 * Protobuf-lite style message whose behavior is served by dynamicMethod and whose default instance
 * is registered when the class loads.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageBase {
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int flags_;
    private ProtoFieldInfo headerBlock_;
    private ProtoFieldInfo footerBlock_;
    private int count_;

    @Override
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", ValueVerifier.DEFAULT};
            SettingsMessage2 defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", objArr);
        }
        if (i2 == 3) {
            return new SettingsMessage2();
        }
        if (i2 != 4) {
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return new ElementWrapper(DEFAULT_INSTANCE);
    }

    static {
        // Registration runs after DEFAULT_INSTANCE is assigned, because static initializers run in
        // textual order.
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
}
