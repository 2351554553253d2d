package unnamed;

/** One of the two listener roles that CombinedListener serves; it declares no members. */
public interface SecondaryListener {
}
