package unnamed;

import java.util.Objects;

/**
 * How the selected candidate is drawn: the background and text colours that replace the row's
 * own while it is selected. A null colour keeps the row's own. The candidate adapters get it from
 * PreferenceStore.getSelectionState() and compare it by value, rebinding their rows only when it
 * changes.
 */
public final class SelectionState {
    public final Integer backgroundColor;
    public final Integer textColor;

    /** The row's own colours, unchanged. */
    public SelectionState() {
        this(null, null);
    }

    public SelectionState(Integer backgroundColor, Integer textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionState)) {
            return false;
        }
        SelectionState other = (SelectionState) obj;
        return Objects.equals(backgroundColor, other.backgroundColor) && Objects.equals(textColor, other.textColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backgroundColor, textColor);
    }
}
