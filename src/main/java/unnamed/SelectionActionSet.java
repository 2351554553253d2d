package unnamed;

import java.util.List;

/** The actions offered for the selected text, one SelectionActionEntry each. */
public final class SelectionActionSet {
    public final String text;
    public final List items;

    public SelectionActionSet(String text, List items) {
        this.text = text;
        this.items = items;
    }
}
