package unnamed;

/**
 * What a generated message gives for operation 3: its default instance, its field layout string
 * and the objects (field names, verifiers, message classes) that the layout refers to.
 */
public final class MessageInfo {
    public final GeneratedMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
