package unnamed;

/**
 * The base of PlayerEventSink; the first commit calls no member of it.
 */
public interface ts0 {
}
