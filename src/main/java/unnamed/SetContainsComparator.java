/*
 * Compares two Candidate2 objects by whether each counts as a match against a string set, and the
 * mode byte picks the match test.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;

public final class SetContainsComparator implements Comparator {
    public final byte mode;
    public final Set set;

    /**
     * The set is held by reference, so later changes to it affect the ordering.
     */
    public SetContainsComparator(Set kanaSet, byte mode) {
        this.mode = mode;
        this.set = kanaSet;
    }

    @Override
    public final int compare(Object candidate1, Object candidate2) {
        switch (this.mode) {
            case 0:
                Candidate2 secondCandidate = (Candidate2) candidate2;
                // Mode 0 also counts a candidate as matched when standaloneUnigramMatched is true,
                // even if its string is not in the set.
                Boolean secondMatched = secondCandidate.standaloneUnigramMatched || set.contains(secondCandidate.string);
                Candidate2 firstCandidate = (Candidate2) candidate1;
                // Passing the second candidate's result before the first reverses
                // compareNullable's order for the pair.
                return CommonUtils2.compareNullable(secondMatched, firstCandidate.standaloneUnigramMatched || set.contains(firstCandidate.string));
            case 1:
                // Modes 1, 2 and any other value test set membership alone.
                return CommonUtils2.compareNullable(set.contains(((Candidate2) candidate2).string), set.contains(((Candidate2) candidate1).string));
            case 2:
                return CommonUtils2.compareNullable(set.contains(((Candidate2) candidate2).string), set.contains(((Candidate2) candidate1).string));
            default:
                return CommonUtils2.compareNullable(set.contains(((Candidate2) candidate2).string), set.contains(((Candidate2) candidate1).string));
        }
    }
}
