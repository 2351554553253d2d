package unnamed;

/**
 * Told when the work that it follows starts and when it stops.
 */
public interface StartStopCallbacks {
    void onLifecycleStart();

    void onLifecycleStop();
}
