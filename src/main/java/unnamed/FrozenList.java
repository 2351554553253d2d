package unnamed;

/** An immutable list. */
public class FrozenList {
}
