package unnamed;

/** The layout parameters of a view in a constraint layout. */
public class KeyLayoutParams {
}
