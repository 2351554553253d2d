package unnamed;

public interface EventListener {
    /**
     * Receives an input event together with the source that produced it.
     */
    void onEvent(InputEvent inputEvent, EventSource eventSource);
}
