/*
 * Value that pairs a list of shortcut items with an optional inline suggestion toggle. Equality
 * compares both fields through ObjectEquality.equal.
 */
package unnamed;

import java.util.List;

public final class ExpandedShortcutEntry implements ShortcutEntry {
    public final List shortcutItems;
    public final InlineSuggestionToggle inlineSuggestionToggle;

    public ExpandedShortcutEntry(List shortcutItems, InlineSuggestionToggle inlineSuggestionToggle) {
        this.shortcutItems = shortcutItems;
        this.inlineSuggestionToggle = inlineSuggestionToggle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpandedShortcutEntry)) {
            return false;
        }
        ExpandedShortcutEntry those = (ExpandedShortcutEntry)other;
        if (!ObjectEquality.equal(this.shortcutItems, those.shortcutItems)) {
            return false;
        }
        if (!ObjectEquality.equal(this.inlineSuggestionToggle, those.inlineSuggestionToggle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // shortcutItems is dereferenced directly, so it must not be null, but the toggle may be
        // null and then adds 0. For example, a list hash of 2 with no toggle gives 62.
        int result = this.shortcutItems.hashCode() * 31;
        return result + (this.inlineSuggestionToggle == null ? 0 : this.inlineSuggestionToggle.hashCode());
    }

    @Override
    public String toString() {
        return "ExpandedShortcutEntry(shortcutItems=" + this.shortcutItems + ", inlineSuggestionToggle=" + this.inlineSuggestionToggle + ")";
    }
}
