package unnamed;

/** A callback type with no members; EmptyCallback implements it. */
public interface MarkerCallback {
}
