package unnamed;

/**
 * Entry point that a fragment looks up on its component; the fragment component implements it.
 */
public interface FragmentEntryPoint {
}
