/*
 * Immutable set of three flags: whether to show an independent toolbar, whether to show the
 * integrated shortcut items, and whether to show the integrated shortcut entry; two instances are
 * equal when all three flags match.
 */
package unnamed;

public final class ShortcutToolbarPresentation {
    public final boolean showIndependentToolbar;
    public final boolean showIntegratedShortcutItems;
    public final boolean showIntegratedShortcutEntry;

    public ShortcutToolbarPresentation(
            boolean showIndependentToolbar,
            boolean showIntegratedShortcutItems,
            boolean showIntegratedShortcutEntry
    ) {
        this.showIndependentToolbar = showIndependentToolbar;
        this.showIntegratedShortcutItems = showIntegratedShortcutItems;
        this.showIntegratedShortcutEntry = showIntegratedShortcutEntry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShortcutToolbarPresentation)) return false;
        ShortcutToolbarPresentation that = (ShortcutToolbarPresentation) o;
        return showIndependentToolbar == that.showIndependentToolbar &&
                showIntegratedShortcutItems == that.showIntegratedShortcutItems &&
                showIntegratedShortcutEntry == that.showIntegratedShortcutEntry;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1231 when true and 1237 when false. With all three false the result is
        // (1237 * 31 + 1237) * 31 + 1237 = 1228341.
        int result = Boolean.hashCode(showIndependentToolbar);
        result = 31 * result + Boolean.hashCode(showIntegratedShortcutItems);
        result = 31 * result + Boolean.hashCode(showIntegratedShortcutEntry);
        return result;
    }

    @Override
    public String toString() {
        // Prints the three flags in declaration order.
        return "ShortcutToolbarPresentation(" +
                "showIndependentToolbar=" + showIndependentToolbar +
                ", showIntegratedShortcutItems=" + showIntegratedShortcutItems +
                ", showIntegratedShortcutEntry=" + showIntegratedShortcutEntry +
                ')';
    }
}
