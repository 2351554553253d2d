/*
 * Immutable state of an inline suggestion strip: the suggestion views, whether they are shown, and
 * an optional toggle. Equality covers all three fields. The no-argument constructor gives an empty
 * list, false and no toggle.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class InlineSuggestionStripState {
    public final InlineSuggestionToggle toggle;
    public final boolean showInlineSuggestions;
    public final List views;

    /**
     * views must not be null, but toggle may be null.
     */
    public InlineSuggestionStripState(List views, boolean showInlineSuggestions, InlineSuggestionToggle toggle) {
        Objects.requireNonNull(views);
        this.views = views;
        this.showInlineSuggestions = showInlineSuggestions;
        this.toggle = toggle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineSuggestionStripState)) {
            return false;
        }
        InlineSuggestionStripState inlineSuggestionStripState = (InlineSuggestionStripState) obj;
        return Objects2.equal(this.views, inlineSuggestionStripState.views) && this.showInlineSuggestions == inlineSuggestionStripState.showInlineSuggestions && Objects2.equal(this.toggle, inlineSuggestionStripState.toggle);
    }

    @Override
    public final int hashCode() {
        // views and the flag are combined first. A null toggle then adds 0 instead of calling
        // hashCode on it.
        int i = HashCombiner.combineBoolean(this.views.hashCode() * 31, 31, this.showInlineSuggestions);
        InlineSuggestionToggle toggle = this.toggle;
        return i + (toggle == null ? 0 : toggle.hashCode());
    }

    @Override
    public final String toString() {
        List list = this.views;
        boolean showInlineSuggestions = this.showInlineSuggestions;
        InlineSuggestionToggle inlineSuggestionToggle = this.toggle;
        StringBuilder sb = new StringBuilder("InlineSuggestionStripState(views=");
        sb.append(list);
        sb.append(", showInlineSuggestions=");
        sb.append(showInlineSuggestions);
        sb.append(", toggle=");
        sb.append(inlineSuggestionToggle);
        sb.append(")");
        return sb.toString();
    }

    public InlineSuggestionStripState() {
        // Uses the shared EmptyLists.EMPTY, so every default state holds the same list instance.
        this(EmptyLists.EMPTY, false, null);
    }
}
