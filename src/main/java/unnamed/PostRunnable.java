package unnamed;

/** A task posted to the UI thread, chosen by kind. */
public class PostRunnable {
}
