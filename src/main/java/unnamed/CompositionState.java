package unnamed;

/**
 * A pending correction: the session and selection it was made in, the source text it replaces,
 * and whether that text was selected or stood before the cursor.
 */
public final class CompositionState {
    public final CompositionKey destination;
    public final String source;
    public final boolean selected;

    public CompositionState(CompositionKey destination, String source, boolean selected) {
        this.destination = destination;
        this.source = source;
        this.selected = selected;
    }
}
