package unnamed;

/** The default shortcuts and the default candidate source. */
public class DefaultSource {
}
