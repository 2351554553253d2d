package unnamed;

/**
 * A cue's time span in microseconds, the keys that the cue orderings read.
 */
public final class Cue {
    public long startUs;
    public long endUs;
}
