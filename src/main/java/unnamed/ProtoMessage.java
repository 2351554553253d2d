/*
 * Answers numbered dispatch requests from its GeneratedMessageBase superclass. A shared default
 * instance is created and registered with the base class when the class loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase {

    @Override
    public final Object dispatchMethod(int methodToInvoke) {
        // Cases are keyed by methodToInvoke minus one. 1 returns byte 1, 3 returns message info, 4
        // a new instance, 5 a wrapper, 6 the default instance; other values throw
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ValueVerifier.DEFAULT};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ElementWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int flags;
    private int size;

    static {
        GeneratedMessageBase.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }
}
