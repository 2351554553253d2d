package unnamed;

/** A task that a renderer or runtime schedules, chosen by kind. */
public class ScrollRunnable {
}
