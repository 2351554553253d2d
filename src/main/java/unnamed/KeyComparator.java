/*
 * One Comparator class serves many sort orders. Each compare call casts both arguments to the type
 * its kind expects, so an instance only works on lists of that type and throws ClassCastException
 * otherwise. Most branches delegate to CommonUtils2.compareNullable, passing the arguments
 * right-first where the order is descending. A few branches subtract ints directly or compare by
 * hand.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import java.util.WeakHashMap;

/** Shared comparator whose ordering is selected by {@link #kind}. */
public final class KeyComparator implements Comparator {
    /**
     * Selects the ordering used in compare. Values 0 to 28 each have a branch, and any other value
     * falls to the default ascending-score order.
     */
    public final byte kind;

    public KeyComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int[] iArr = (int[]) obj;
                int[] iArr2 = (int[]) obj2;
                // Orders int arrays by first element, ascending; later elements are ignored.
                return iArr[0] - iArr2[0];
            case 1:
                // Sorts by ascending rank; kind 4 repeats this order.
                CandidateOrderOverrideEntity left = (CandidateOrderOverrideEntity) obj;
                CandidateOrderOverrideEntity right = (CandidateOrderOverrideEntity) obj2;
                return CommonUtils2.compareNullable(left.rank, right.rank);
            case 2:
                String left2 = (String) obj;
                String right2 = (String) obj2;
                // Passing right before left puts the longest string first, so "abc" comes before
                // "ab".
                return CommonUtils2.compareNullable(right2.length(), left2.length());
            case 3:
                WeightedEntry left3 = (WeightedEntry) obj;
                WeightedEntry right3 = (WeightedEntry) obj2;
                // Sorts by descending weight.
                return CommonUtils2.compareNullable(right3.weight, left3.weight);
            case 4:
                CandidateOrderOverrideEntity left4 = (CandidateOrderOverrideEntity) obj;
                CandidateOrderOverrideEntity right4 = (CandidateOrderOverrideEntity) obj2;
                return CommonUtils2.compareNullable(left4.rank, right4.rank);
            case 5:
                ViewSlot left5 = (ViewSlot) obj;
                ViewSlot right5 = (ViewSlot) obj2;
                return CommonUtils2.compareNullable(left5.index, right5.index);
            case 6:
                CinematicWaveTouchPoint left6 = (CinematicWaveTouchPoint) obj;
                CinematicWaveTouchPoint right6 = (CinematicWaveTouchPoint) obj2;
                // Puts the most recent update time first.
                return CommonUtils2.compareNullable(right6.lastUpdateTimeMs, left6.lastUpdateTimeMs);
            case 7:
                PackedTag left7 = (PackedTag) obj;
                PackedTag right7 = (PackedTag) obj2;
                // Sorts by lowWord, ascending.
                return left7.lowWord - right7.lowWord;
            case 8:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ButtonTintHelper.viewMap;
                // Higher Z comes first. Equal Z gives 0, so a stable sort keeps the original order
                // for ties.
                float z1 = InsetsHelper.getZ(view);
                float z2 = InsetsHelper.getZ(view2);
                if (z1 > z2) {
                    return -1;
                }
                return z1 < z2 ? 1 : 0;
            case 9:
                // Compares displayKey case-insensitively under Locale.ROOT, so the result does not
                // depend on the device locale; the getClass calls are only null checks. Kind 13
                // repeats this order.
                String lowerCase = ((CustomZeroQueryGroup) obj).displayKey.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                String lowerCase2 = ((CustomZeroQueryGroup) obj2).displayKey.toLowerCase(Locale.ROOT);
                lowerCase2.getClass();
                return CommonUtils2.compareNullable(lowerCase, lowerCase2);
            case 10:
                // The category names of two settings search entries (the add sheet's order).
                return CommonUtils2.compareNullable((String) obj, (String) obj2);
            case 11:
                CustomZeroQueryGroup left9 = (CustomZeroQueryGroup) obj;
                CustomZeroQueryGroup right9 = (CustomZeroQueryGroup) obj2;
                // Puts the most recently updated group first.
                return CommonUtils2.compareNullable(right9.updatedAt, left9.updatedAt);
            case 12:
                // A rank of 0 means "unranked" and sorts last.
                PendingEntry left10 = (PendingEntry) obj;
                PendingEntry right10 = (PendingEntry) obj2;
                Integer numValueOf = Integer.MAX_VALUE;
                int i = left10.rank;
                // For example, ranks 0, 3 and 1 sort as 1, 3, 0, because 0 is replaced by
                // Integer.MAX_VALUE before comparing.
                Integer numValueOf2 = i == 0 ? numValueOf : Integer.valueOf(i);
                int i2 = right10.rank;
                if (i2 != 0) {
                    numValueOf = Integer.valueOf(i2);
                }
                return CommonUtils2.compareNullable(numValueOf2, numValueOf);
            case 13:
                String lowerCase3 = ((CustomZeroQueryGroup) obj).displayKey.toLowerCase(Locale.ROOT);
                lowerCase3.getClass();
                String lowerCase4 = ((CustomZeroQueryGroup) obj2).displayKey.toLowerCase(Locale.ROOT);
                lowerCase4.getClass();
                return CommonUtils2.compareNullable(lowerCase3, lowerCase4);
            case 14:
                RecordItem left11 = (RecordItem) obj;
                RecordItem right11 = (RecordItem) obj2;
                // Puts the oldest update first.
                return CommonUtils2.compareNullable(left11.updatedAt, right11.updatedAt);
            case 15:
                // Natural string order, the same as kind 10.
                return CommonUtils2.compareNullable((String) obj, (String) obj2);
            case 16:
                LearnEntity left12 = (LearnEntity) obj;
                LearnEntity right12 = (LearnEntity) obj2;
                // The arguments are swapped, so the boolean order is reversed and entries whose
                // isPhrase is true come ahead of false ones.
                return CommonUtils2.compareNullable(right12.isPhrase(), left12.isPhrase());
            case 17:
                NameToken leftEntry = (NameToken) obj;
                NameToken rightEntry = (NameToken) obj2;
                // Raw difference of the text lengths, longest token first; only its sign matters.
                return rightEntry.text.length() - leftEntry.text.length();
            case 18:
                TypedEntry left13 = (TypedEntry) obj;
                TypedEntry right13 = (TypedEntry) obj2;
                // Sorts by the declaration order of the entry's type enum.
                return CommonUtils2.compareNullable(left13.type.ordinal(), right13.type.ordinal());
            case 19:
                Candidate2 left14 = (Candidate2) obj;
                Candidate2 right14 = (Candidate2) obj2;
                // Kinds 19, 20 and 28 and the default all sort Candidate2 by ascending score.
                return CommonUtils2.compareNullable(left14.score, right14.score);
            case 20:
                Candidate2 left15 = (Candidate2) obj;
                Candidate2 right15 = (Candidate2) obj2;
                return CommonUtils2.compareNullable(left15.score, right15.score);
            case 21:
                Candidate2 left16 = (Candidate2) obj;
                Candidate2 right16 = (Candidate2) obj2;
                // The arguments are swapped, so candidates with standaloneUnigramMatched set come
                // first.
                return CommonUtils2.compareNullable(right16.standaloneUnigramMatched, left16.standaloneUnigramMatched);
            case 22:
                ConversionNode left17 = (ConversionNode) obj;
                ConversionNode right17 = (ConversionNode) obj2;
                // Puts the lowest cost first.
                return CommonUtils2.compareNullable(left17.cost, right17.cost);
            case 23:
                DictionaryEntry left18 = (DictionaryEntry) obj;
                DictionaryEntry right18 = (DictionaryEntry) obj2;
                // Sorts by reading, in natural string order.
                return CommonUtils2.compareNullable(left18.reading, right18.reading);
            case 24:
                // Tasks without a view go last, immediate tasks first, then by velocity and distance.
                PrefetchTask left19 = (PrefetchTask) obj;
                PrefetchTask right19 = (PrefetchTask) obj2;
                RecyclerView recyclerView = left19.view;
                if ((recyclerView == null) != (right19.view == null)) {
                    // When exactly one task has a view, that task returns -1 and sorts first.
                    return recyclerView == null ? 1 : -1;
                }
                if (left19.immediate != right19.immediate) {
                    return left19.immediate ? -1 : 1;
                }
                // Higher velocity comes first, then shorter distance, each as a raw int
                // difference. For example, with left velocity 5 and right velocity 9 the result is
                // 4, which places the 9 task first.
                int diff = right19.velocity - left19.velocity;
                if (diff != 0) {
                    return diff;
                }
                diff = left19.distance - right19.distance;
                if (diff != 0) {
                    return diff;
                }
                return 0;
            case 25:
                // Sorts by file name, case-insensitively under Locale.ROOT.
                String lowerCase5 = ((File) obj).getName().toLowerCase(Locale.ROOT);
                lowerCase5.getClass();
                String lowerCase6 = ((File) obj2).getName().toLowerCase(Locale.ROOT);
                lowerCase6.getClass();
                return CommonUtils2.compareNullable(lowerCase5, lowerCase6);
            case 26:
                OrderedRecord left20 = (OrderedRecord) obj;
                OrderedRecord right20 = (OrderedRecord) obj2;
                // Sorts by the order field, ascending; kind 27 is identical.
                return CommonUtils2.compareNullable(left20.order, right20.order);
            case 27:
                OrderedRecord left21 = (OrderedRecord) obj;
                OrderedRecord right21 = (OrderedRecord) obj2;
                return CommonUtils2.compareNullable(left21.order, right21.order);
            case 28:
                Candidate2 left22 = (Candidate2) obj;
                Candidate2 right22 = (Candidate2) obj2;
                return CommonUtils2.compareNullable(left22.score, right22.score);
            default:
                Candidate2 left23 = (Candidate2) obj;
                Candidate2 right23 = (Candidate2) obj2;
                return CommonUtils2.compareNullable(left23.score, right23.score);
        }
    }
}
