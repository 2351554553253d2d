/*
 * Holds one conversion segment: its reading, the text shown for it, its candidate list and
 * selected index, two optional candidates and two flags. Every field is final and set once by the
 * constructor. The list is stored as given, not copied. copy builds a changed state from an
 * existing one, and a bitmask picks which fields keep their old values. equals, hashCode and
 * toString all cover the same eight fields.
 */
package unnamed;

import java.util.List;

public final class BunsetsuSegmentState {
    public final String reading;
    public final String displayText;
    /**
     * Must be non-null: the constructor throws NullPointerException for a null list before any
     * field is assigned.
     */
    public final List candidates;
    public final int selectedIndex;
    public final Candidate2 overrideDisplayCandidate;
    public final boolean hasConvertedDisplay;
    public final boolean candidatesLoaded;
    public final Candidate2 bestNBestCandidate;

    public BunsetsuSegmentState(String reading, String displayText, List candidates, int selectedIndex, Candidate2 overrideDisplayCandidate, boolean hasConvertedDisplay, boolean candidatesLoaded, Candidate2 bestNBestCandidate) {
        // getClass is used only as a null check on the list.
        candidates.getClass();
        this.reading = reading;
        this.displayText = displayText;
        this.candidates = candidates;
        this.selectedIndex = selectedIndex;
        this.overrideDisplayCandidate = overrideDisplayCandidate;
        this.hasConvertedDisplay = hasConvertedDisplay;
        this.candidatesLoaded = candidatesLoaded;
        this.bestNBestCandidate = bestNBestCandidate;
    }

    /**
     * Each mask bit set keeps the source's field, and each bit clear takes the matching argument:
     * 2 displayText, 4 candidates, 8 selectedIndex, 0x10 override, 0x20 hasConvertedDisplay, 0x40
     * candidatesLoaded, 0x80 bestNBest. For example, mask 0xF6 (all of these bits but 8) copies
     * everything except selectedIndex, which comes from the argument.
     */
    public static BunsetsuSegmentState copy(BunsetsuSegmentState bunsetsuSegmentState, String displayText, List candidates, int selectedIndex, Candidate2 overrideDisplayCandidate, boolean hasConvertedDisplay, boolean candidatesLoaded, Candidate2 bestNBestCandidate, int mask) {
        // No mask bit covers reading, so a copy always keeps the source's reading.
        String reading = bunsetsuSegmentState.reading;
        String newDisplayText = (mask & 2) != 0 ? bunsetsuSegmentState.displayText : displayText;
        List newCandidates = (mask & 4) != 0 ? bunsetsuSegmentState.candidates : candidates;
        int newSelectedIndex = (mask & 8) != 0 ? bunsetsuSegmentState.selectedIndex : selectedIndex;
        Candidate2 newOverrideDisplayCandidate = (mask & 0x10) != 0 ? bunsetsuSegmentState.overrideDisplayCandidate : overrideDisplayCandidate;
        boolean newHasConvertedDisplay = (mask & 0x20) != 0 ? bunsetsuSegmentState.hasConvertedDisplay : hasConvertedDisplay;
        boolean newCandidatesLoaded = (mask & 0x40) != 0 ? bunsetsuSegmentState.candidatesLoaded : candidatesLoaded;
        Candidate2 newBestNBestCandidate = (mask & 0x80) != 0 ? bunsetsuSegmentState.bestNBestCandidate : bestNBestCandidate;

        // These null checks run after the fields are chosen, so the chosen displayText and list
        // must be non-null whichever side each came from.
        bunsetsuSegmentState.getClass();
        newDisplayText.getClass();
        newCandidates.getClass();
        return new BunsetsuSegmentState(reading, newDisplayText, newCandidates, newSelectedIndex, newOverrideDisplayCandidate, newHasConvertedDisplay, newCandidatesLoaded, newBestNBestCandidate);
    }

    @Override
    public final boolean equals(Object object) {
        // Same reference returns true at once; a non-BunsetsuSegmentState returns false.
        if (this != object) {
            if (object instanceof BunsetsuSegmentState) {
                BunsetsuSegmentState bunsetsuSegmentState = (BunsetsuSegmentState) object;
                // reading and displayText are compared with equals directly, so this object's
                // values must be non-null. The nullable fields go through ObjectEquality.equal
                // instead.
                if (!this.reading.equals(bunsetsuSegmentState.reading)) {
                    return false;
                }
                if (!this.displayText.equals(bunsetsuSegmentState.displayText)) {
                    return false;
                }
                if (!ObjectEquality.equal(this.candidates, bunsetsuSegmentState.candidates)) {
                    return false;
                }
                if (this.selectedIndex != bunsetsuSegmentState.selectedIndex) {
                    return false;
                }
                if (!ObjectEquality.equal(this.overrideDisplayCandidate, bunsetsuSegmentState.overrideDisplayCandidate)) {
                    return false;
                }
                if (this.hasConvertedDisplay != bunsetsuSegmentState.hasConvertedDisplay) {
                    return false;
                }
                if (this.candidatesLoaded != bunsetsuSegmentState.candidatesLoaded) {
                    return false;
                }
                if (!ObjectEquality.equal(this.bestNBestCandidate, bunsetsuSegmentState.bestNBestCandidate)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds reading, displayText, candidates and selectedIndex in declaration order with
        // multiplier 31. The override hash is then added, and the two booleans and bestNBest
        // follow. It uses the same eight fields as equals, so equal states hash alike.
        int hash = HashUtil.combineInt(this.selectedIndex, HashUtil.combineList(this.candidates, HashCombiner.combineString(31 * this.reading.hashCode(), 31, this.displayText), 31), 31);
        Candidate2 candidate = this.overrideDisplayCandidate;
        // A null candidate contributes 0 to the hash.
        int overrideHash = candidate == null ? 0 : candidate.hashCode();
        return HashCombiner.combineBoolean(HashCombiner.combineBoolean(31 * (hash + overrideHash), 31, this.hasConvertedDisplay), 31, this.candidatesLoaded) + ((candidate = this.bestNBestCandidate) == null ? 0 : candidate.hashCode());
    }

    @Override
    public final String toString() {
        // Lists all eight fields in declaration order, with the list and candidates rendered by
        // their own toString.
        return HashUtil.newBuilder("BunsetsuSegmentState(reading=", this.reading, ", displayText=", this.displayText, ", candidates=").append((Object)this.candidates).append(", selectedIndex=").append(this.selectedIndex).append(", overrideDisplayCandidate=").append(this.overrideDisplayCandidate).append(", hasConvertedDisplay=").append(this.hasConvertedDisplay).append(", candidatesLoaded=").append(this.candidatesLoaded).append(", bestNBestCandidate=").append((Object)this.bestNBestCandidate).append(")").toString();
    }
}
