package unnamed;

/** Sends media source events to their listeners. */
public class MessageSender {
}
