package unnamed;

/** Base of DefaultFallback; it declares no members. */
public abstract class FallbackBase {
}
