package unnamed;

/** An event that a listener set sends to each of its listeners. */
public interface ReceiverAction {
    void invoke(Object receiver);
}
