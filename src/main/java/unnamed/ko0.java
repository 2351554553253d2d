package unnamed;

/** A shared marker instance. */
public class ko0 {
}
