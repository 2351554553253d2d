/*
 * List entry for one shortcut type. Two items are equal exactly when they hold the same
 * RomajiMatch reference, and the hash and string form come from that value alone.
 */
package unnamed;

public final class ShortcutItem extends ShortcutListEntry {
    public final RomajiMatch shortcutType;

    public ShortcutItem(RomajiMatch romajiMatch) {
        super();
        this.shortcutType = romajiMatch;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ShortcutItem && this.shortcutType == ((ShortcutItem) obj).shortcutType);
    }

    @Override
    public final int hashCode() {
        return this.shortcutType.hashCode();
    }

    @Override
    public final String toString() {
        return "ShortcutItem(shortcutType=" + this.shortcutType + ")";
    }
}
