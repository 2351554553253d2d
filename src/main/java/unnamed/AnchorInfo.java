package unnamed;

/**
 * Where the candidate popup is anchored; the service keeps it in anchorHolder and repositions the popup by it.
 */
public final class AnchorInfo {
}
