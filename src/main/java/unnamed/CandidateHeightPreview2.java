/*
 * Holds six immutable settings for a candidate area preview: four boolean flags and two integer
 * pixel values. Instances are plain value objects. Equality, hashing and the text form all cover
 * exactly these six fields, so two previews built from the same arguments compare equal and hash
 * alike.
 */
package unnamed;

public final class CandidateHeightPreview2 {
    public final boolean showCandidateTab;
    public final boolean showIndependentShortcutToolbar;
    public final boolean reserveIndependentShortcutToolbarSpace;
    public final boolean showIntegratedShortcutItems;
    public final int candidateTabOffsetPx;
    public final int independentShortcutToolbarHeightPx;

    /**
     * Arguments arrive as the two pixel values first, then the four flags, which is not the field
     * declaration order. Swapping two arguments of the same type compiles without error.
     */
    public CandidateHeightPreview2(int candidateTabOffsetPx, int independentShortcutToolbarHeightPx, boolean showCandidateTab, boolean showIndependentShortcutToolbar, boolean reserveIndependentShortcutToolbarSpace, boolean showIntegratedShortcutItems) {
        this.showCandidateTab = showCandidateTab;
        this.showIndependentShortcutToolbar = showIndependentShortcutToolbar;
        this.reserveIndependentShortcutToolbarSpace = reserveIndependentShortcutToolbarSpace;
        this.showIntegratedShortcutItems = showIntegratedShortcutItems;
        this.candidateTabOffsetPx = candidateTabOffsetPx;
        this.independentShortcutToolbarHeightPx = independentShortcutToolbarHeightPx;
    }

    /**
     * Compares all six values field by field. Because the class is final, the instanceof test only
     * admits instances of this exact class.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateHeightPreview2)) {
            return false;
        }
        CandidateHeightPreview2 candidateHeightPreview2 = (CandidateHeightPreview2) obj;
        return this.showCandidateTab == candidateHeightPreview2.showCandidateTab && this.showIndependentShortcutToolbar == candidateHeightPreview2.showIndependentShortcutToolbar && this.reserveIndependentShortcutToolbarSpace == candidateHeightPreview2.reserveIndependentShortcutToolbarSpace && this.showIntegratedShortcutItems == candidateHeightPreview2.showIntegratedShortcutItems && this.candidateTabOffsetPx == candidateHeightPreview2.candidateTabOffsetPx && this.independentShortcutToolbarHeightPx == candidateHeightPreview2.independentShortcutToolbarHeightPx;
    }

    /**
     * Starts from the first flag's hash times 31. It folds in the remaining three flags and then
     * the tab offset through the helper calls, each given 31 as the multiplier argument, and adds
     * the toolbar height's hash last.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.independentShortcutToolbarHeightPx) + HashUtil.hashStep(this.candidateTabOffsetPx, HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Boolean.hashCode(this.showCandidateTab) * 31, 31, this.showIndependentShortcutToolbar), 31, this.reserveIndependentShortcutToolbarSpace), 31, this.showIntegratedShortcutItems), 31);
    }

    /**
     * Builds a label followed by name=value pairs in declaration order, closed by a parenthesis.
     * The last two flags and both integers are appended through the helper calls.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CandidateHeightPreviewPresentation(showCandidateTab=");
        sb.append(this.showCandidateTab);
        sb.append(", showIndependentShortcutToolbar=");
        sb.append(this.showIndependentShortcutToolbar);
        sb.append(", reserveIndependentShortcutToolbarSpace=");
        HashUtil.appendBooleanPair(sb, this.reserveIndependentShortcutToolbarSpace, ", showIntegratedShortcutItems=", this.showIntegratedShortcutItems, ", candidateTabOffsetPx=");
        return StringFormatter.appendIntsAndClose(sb, this.candidateTabOffsetPx, ", independentShortcutToolbarHeightPx=", this.independentShortcutToolbarHeightPx, ")");
    }
}
