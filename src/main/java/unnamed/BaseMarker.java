package unnamed;

/** A marker type with no members; CoroutineMarker extends it. */
public interface BaseMarker {
}
