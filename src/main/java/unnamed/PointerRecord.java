package unnamed;

/**
 * A pointer that an effect view tracks by id, or an event about one: time is the time of its last
 * event in milliseconds, which a release never goes before.
 */
public class PointerRecord {
    public long time;
}
