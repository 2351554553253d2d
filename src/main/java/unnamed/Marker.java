package unnamed;

/** A marker type with no members; NoOpDefault implements it. */
public interface Marker {
}
