package unnamed;

/**
 * Compares two list items for a diff.
 *
 * @param <T> The type of the list's contents.
 */
public abstract class ItemDiffCallback2<T> {
    /**
     * @return True if the two items represent the same object.
     */
    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * @return True if the contents of the two items are the same.
     */
    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * @return A payload describing the change between the two items; null by default.
     */
    public Object getChangePayload(T oldItem, T newItem) {
        // Subclasses that report partial changes override this; null means no payload.
        return null;
    }
}
