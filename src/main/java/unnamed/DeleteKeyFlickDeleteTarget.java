package unnamed;

/**
 * A symbol that a delete-key flick removes, in list order: a row of delete_key_flick_delete_targets. Id 0 is stored as a new row.
 */
public final class DeleteKeyFlickDeleteTarget {
    public final long id;
    public final String symbol;
    public final int sortOrder;

    public DeleteKeyFlickDeleteTarget(long id, String symbol, int sortOrder) {
        this.id = id;
        this.symbol = symbol;
        this.sortOrder = sortOrder;
    }
}
