package unnamed;

/** Receives the payloads that DispatchCallback's Consumer role hands on. */
public interface PayloadHandler {
    void handle(EventPayload payload);
}
