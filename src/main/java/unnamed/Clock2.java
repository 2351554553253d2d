package unnamed;

/** The time since boot, in ms. */
public interface Clock2 {
    long elapsedRealtime();
}
