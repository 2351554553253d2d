package unnamed;

/**
 * The last selection the editor reported, with a value cached for it; the value is dropped when
 * the selection moves.
 */
public final class SelectionCache {
    public SelectionRange range = new SelectionRange(-1, -1);
    public Object cached;
}
