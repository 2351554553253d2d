/*
 * Immutable value describing the candidate area layout. It records whether the candidate tab, the
 * separate shortcut toolbar and the integrated shortcut items are shown, and whether toolbar space
 * is reserved. It also holds the tab offset and toolbar height in pixels. Equality, hashing and
 * the text form cover all six fields, so two previews are equal only when every flag and size
 * matches.
 */
package unnamed;

public final class CandidateHeightPreview {
    public final boolean showCandidateTab;
    public final boolean showIndependentShortcutToolbar;
    public final boolean reserveIndependentShortcutToolbarSpace;
    public final boolean showIntegratedShortcutItems;
    public final int candidateTabOffsetPx;
    public final int independentShortcutToolbarHeightPx;

    /**
     * Argument order differs from field order: the two pixel ints come first, then the four flags
     * in declaration order.
     */
    public CandidateHeightPreview(int i, int i2, boolean z, boolean z2, boolean z3, boolean z4) {
        this.showCandidateTab = z;
        this.showIndependentShortcutToolbar = z2;
        this.reserveIndependentShortcutToolbarSpace = z3;
        this.showIntegratedShortcutItems = z4;
        this.candidateTabOffsetPx = i;
        this.independentShortcutToolbarHeightPx = i2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CandidateHeightPreview)) {
            return false;
        }
        CandidateHeightPreview candidateHeightPreview = (CandidateHeightPreview) other;
        return this.showCandidateTab == candidateHeightPreview.showCandidateTab && this.showIndependentShortcutToolbar == candidateHeightPreview.showIndependentShortcutToolbar && this.reserveIndependentShortcutToolbarSpace == candidateHeightPreview.reserveIndependentShortcutToolbarSpace && this.showIntegratedShortcutItems == candidateHeightPreview.showIntegratedShortcutItems && this.candidateTabOffsetPx == candidateHeightPreview.candidateTabOffsetPx && this.independentShortcutToolbarHeightPx == candidateHeightPreview.independentShortcutToolbarHeightPx;
    }

    @Override
    public final int hashCode() {
        // The four flags and then the tab offset are folded through the mix helpers with
        // multiplier 31, and the toolbar height's hash is added last without a multiplier.
        return Integer.hashCode(this.independentShortcutToolbarHeightPx) + HashCombiner.mixInt(this.candidateTabOffsetPx, HashUtil.mixBoolean(HashUtil.mixBoolean(HashUtil.mixBoolean(Boolean.hashCode(this.showCandidateTab) * 31, 31, this.showIndependentShortcutToolbar), 31, this.reserveIndependentShortcutToolbarSpace), 31, this.showIntegratedShortcutItems), 31);
    }

    @Override
    public final String toString() {
        boolean z = this.showCandidateTab;
        boolean z2 = this.showIndependentShortcutToolbar;
        boolean z3 = this.reserveIndependentShortcutToolbarSpace;
        boolean z4 = this.showIntegratedShortcutItems;
        int i = this.candidateTabOffsetPx;
        int i2 = this.independentShortcutToolbarHeightPx;
        // After the first two flags, two helper calls append the rest; the text carries every
        // field in declaration order.
        StringBuilder sb = new StringBuilder("CandidateHeightPreviewPresentation(showCandidateTab=");
        sb.append(z);
        sb.append(", showIndependentShortcutToolbar=");
        sb.append(z2);
        sb.append(", reserveIndependentShortcutToolbarSpace=");
        HashCombiner.appendBooleans(sb, z3, ", showIntegratedShortcutItems=", z4, ", candidateTabOffsetPx=");
        return StringFormatter.appendIntsAndClose(sb, i, ", independentShortcutToolbarHeightPx=", i2, ")");
    }
}
