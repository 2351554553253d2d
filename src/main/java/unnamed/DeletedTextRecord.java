package unnamed;

/** The text a held delete removed from the editor, in document order (ImeCoroutineTask). */
public final class DeletedTextRecord {
    public final StringBuilder text = new StringBuilder();
}
