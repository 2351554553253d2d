package unnamed;

/** A sparse collection keyed by long ids. */
public class FragmentCollection {
}
