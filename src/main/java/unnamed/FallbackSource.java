package unnamed;

/** A fallback that a holder may offer; TaggedHolder offers none. */
public interface FallbackSource {
}
