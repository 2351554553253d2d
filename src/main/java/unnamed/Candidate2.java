/*
 * Holds one immutable conversion candidate: its string, type, length and score, plus an optional
 * yomi, left and right ids, source id, commit text, presentation, segments, date format,
 * dictionary category and origin sets, and a correction mask. The full constructor stores the
 * values as given. The defaultsMask constructor swaps chosen arguments for defaults and always
 * sets standaloneUnigramMatched to false, and the four-argument constructor calls it with every
 * default bit set. copyWith builds a new candidate from an existing one and takes each masked
 * value from it. equals, hashCode and toString all cover the same sixteen fields.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class Candidate2 {
    /**
     * A byte, so toString prints it unsigned: a stored (byte) -1 shows as 255.
     */
    public final byte length;

    /**
     * The defaultsMask constructor sets this to string when bit 256 is set; copyWith throws
     * NullPointerException if the value it picks is null.
     */
    public final String commitText;

    /**
     * Stored as given, so the caller's list is shared; bit 1024 in the defaultsMask constructor
     * replaces it with Collections.EMPTY_LIST.
     */
    public final List conversionSegments;

    /**
     * Nullable; copyWith keeps it only under mask bit 2048 and otherwise sets it to null.
     */
    public final DateFormatInfo dateFormat;

    /**
     * Bit 8192 in the defaultsMask constructor replaces it with an empty set, and copyWith
     * requires a non-null result.
     */
    public final Set dictionaryCategories;

    /**
     * With defaultsMask bit 16384 this follows type instead of the argument; copyWith requires a
     * non-null result.
     */
    public final Set dictionaryOrigins;

    /**
     * Nullable, and copyWith always carries it over from the source candidate, whatever the mask.
     */
    public final Short leftId;
    /**
     * Can only become true through the full constructor or copyWith, since the defaultsMask
     * constructor passes false.
     */
    public final boolean standaloneUnigramMatched;

    public final FormulaRender presentation;

    public final Short rightId;
    public final int score;

    /**
     * Nullable; copyWith keeps it only when mask bit 128 is set and otherwise sets it to null.
     */
    public final Long sourceId;

    /**
     * Never null: the constructor checks it before it sets any field.
     */
    public final String string;
    public final byte type;

    /**
     * Nullable; copyWith keeps it only under mask bit 16.
     */
    public final String yomi;

    /**
     * Assigns each argument directly without copying it, so the list and sets stay shared with
     * whoever passed them.
     */
    public Candidate2(String string, byte type, byte length, int score, String yomi, Short leftId, Short rightId, Long sourceId, String commitText, FormulaRender presentation, List conversionSegments, DateFormatInfo dateFormat, boolean standaloneUnigramMatched, Set dictionaryCategories, Set dictionaryOrigins, int correctionMask) {
        // Throws NullPointerException for a null string before any field is set.
        string.getClass();
        this.string = string;
        this.type = type;
        this.length = length;
        this.score = score;
        this.yomi = yomi;
        this.leftId = leftId;
        this.rightId = rightId;
        this.sourceId = sourceId;
        this.commitText = commitText;
        this.presentation = presentation;
        this.conversionSegments = conversionSegments;
        this.dateFormat = dateFormat;
        this.standaloneUnigramMatched = standaloneUnigramMatched;
        this.dictionaryCategories = dictionaryCategories;
        this.dictionaryOrigins = dictionaryOrigins;
        this.correctionMask = correctionMask;
    }

    /** A candidate with only its text, type, reading length and score; every other field is its default. */
    public Candidate2(String string, byte type, byte length, int score) {
        // 0xFFF0 sets bits 16 through 32768. So yomi, both ids, sourceId, presentation and
        // dateFormat become null, commitText becomes string, the segments become an empty list,
        // the categories become an empty set, the origins follow type, and correctionMask becomes
        // 0.
        this(string, type, length, score, null, null, null, null, null, null, null, null, null, null, 0, 0xFFF0);
    }

    // Bits of mask keep the matching value of the given candidate.
    public static Candidate2 copyWith(Candidate2 candidate, String string, byte type, byte length, int score, String commitText, List conversionSegments, boolean standaloneUnigramMatched, Set dictionaryCategories, Set dictionaryOrigins, int mask) {
        // Bits with no matching argument (16, 128, 512, 2048) choose between the candidate's value
        // and null. For example, mask 8 | 256 keeps the candidate's score and commitText, takes
        // string, type, length, segments, the standalone flag and both sets from the arguments,
        // and sets yomi, sourceId, presentation and dateFormat to null.
        if ((mask & 1) != 0) {
            string = candidate.string;
        }
        byte newType = (mask & 2) != 0 ? candidate.type : type;
        byte newLength = (mask & 4) != 0 ? candidate.length : length;
        int newScore = (mask & 8) != 0 ? candidate.score : score;
        String newYomi = (mask & 16) != 0 ? candidate.yomi : null;
        // leftId and rightId ignore mask bits 32 and 64 and always come from candidate.
        Short newLeftId = candidate.leftId;
        Short newRightId = candidate.rightId;
        Long newSourceId = (mask & 128) != 0 ? candidate.sourceId : null;
        String newCommitText = (mask & 256) != 0 ? candidate.commitText : commitText;
        FormulaRender newPresentation = (mask & 512) != 0 ? candidate.presentation : null;
        List newSegments = (mask & 1024) != 0 ? candidate.conversionSegments : conversionSegments;
        DateFormatInfo newDateFormat = (mask & 2048) != 0 ? candidate.dateFormat : null;
        boolean newStandalone = (mask & 4096) != 0 ? candidate.standaloneUnigramMatched : standaloneUnigramMatched;
        Set newCategories = (mask & 8192) != 0 ? candidate.dictionaryCategories : dictionaryCategories;
        Set newOrigins = (mask & 16384) != 0 ? candidate.dictionaryOrigins : dictionaryOrigins;
        // correctionMask likewise always comes from candidate.
        int newCorrectionMask = candidate.correctionMask;
        // If the candidate, or the chosen string, commit text, segments or either set, is null, a
        // NullPointerException is thrown here before any new object exists; with mask 0, a null
        // commitText argument fails.
        candidate.getClass();
        string.getClass();
        newCommitText.getClass();
        newSegments.getClass();
        newCategories.getClass();
        newOrigins.getClass();
        return new Candidate2(string, newType, newLength, newScore, newYomi, newLeftId, newRightId, newSourceId, newCommitText, newPresentation, newSegments, newDateFormat, newStandalone, newCategories, newOrigins, newCorrectionMask);
    }

    /**
     * Returns false at the first field that differs; reference fields go through
     * ObjectEquality.areEqual and primitive fields through !=.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Candidate2)) {
            return false;
        }
        Candidate2 candidate2 = (Candidate2) obj;
        if (!ObjectEquality.areEqual(this.string, candidate2.string)) {
            return false;
        }
        if (this.type != candidate2.type) {
            return false;
        }
        if (this.length != candidate2.length) {
            return false;
        }
        if (this.score != candidate2.score) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.yomi, candidate2.yomi)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.leftId, candidate2.leftId)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.rightId, candidate2.rightId)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.sourceId, candidate2.sourceId)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.commitText, candidate2.commitText)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.presentation, candidate2.presentation)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.conversionSegments, candidate2.conversionSegments)) {
            return false;
        }
        // dateFormat alone is compared by reference, not through ObjectEquality.
        if (this.dateFormat != candidate2.dateFormat) {
            return false;
        }
        if (this.standaloneUnigramMatched != candidate2.standaloneUnigramMatched) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.dictionaryCategories, candidate2.dictionaryCategories)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.dictionaryOrigins, candidate2.dictionaryOrigins)) {
            return false;
        }
        return this.correctionMask == candidate2.correctionMask;
    }

    /**
     * Folds each field into a running value in the same order as equals: it adds the field's hash
     * and multiplies by 31, and a null optional field adds 0.
     */
    @Override
    public final int hashCode() {
        int stringHash = this.string.hashCode() * 31;
        int typeHash = (Byte.hashCode(this.type) + stringHash) * 31;
        int lengthHash = (Byte.hashCode(this.length) + typeHash) * 31;
        int scoreHash = HashUtil.combineInt(this.score, lengthHash, 31);
        String yomi = this.yomi;
        int yomiHash = (scoreHash + (yomi == null ? 0 : yomi.hashCode())) * 31;
        Short leftId = this.leftId;
        int leftIdHash = (yomiHash + (leftId == null ? 0 : leftId.hashCode())) * 31;
        Short rightId = this.rightId;
        int rightIdHash = (leftIdHash + (rightId == null ? 0 : rightId.hashCode())) * 31;
        Long sourceId = this.sourceId;
        int commitTextHash = HashCombiner.combineString((rightIdHash + (sourceId == null ? 0 : sourceId.hashCode())) * 31, 31, this.commitText);
        FormulaRender formulaRender = this.presentation;
        int segmentsHash = HashUtil.combineObject(this.conversionSegments, (commitTextHash + (formulaRender == null ? 0 : formulaRender.hashCode())) * 31, 31);
        DateFormatInfo dateFormatInfo = this.dateFormat;
        int standaloneHash = HashCombiner.combineBoolean((segmentsHash + (dateFormatInfo != null ? dateFormatInfo.hashCode() : 0)) * 31, 31, this.standaloneUnigramMatched);
        // dictionaryCategories and dictionaryOrigins are dereferenced here without a check, so
        // either one being null throws NullPointerException.
        return Integer.hashCode(this.correctionMask) + ((this.dictionaryOrigins.hashCode() + ((this.dictionaryCategories.hashCode() + standaloneHash) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String string = this.string;
        byte type = this.type;
        byte length = this.length;
        int score = this.score;
        String yomi = this.yomi;
        Short leftId = this.leftId;
        Short rightId = this.rightId;
        Long sourceId = this.sourceId;
        String commitText = this.commitText;
        FormulaRender formulaRender = this.presentation;
        List list = this.conversionSegments;
        DateFormatInfo dateFormatInfo = this.dateFormat;
        boolean standalone = this.standaloneUnigramMatched;
        Set categories = this.dictionaryCategories;
        Set origins = this.dictionaryOrigins;
        int correctionMask = this.correctionMask;
        // The length is printed as an unsigned byte.
        String lengthText = String.valueOf(length & 0xff);
        // The helper receives the type and the label text up to ", length="; each later field is
        // then appended in the same order as equals, ending with ")".
        StringBuilder sb = HashUtil.newBuilder(type, "Candidate(string=", string, ", type=", ", length=");
        sb.append(lengthText);
        sb.append(", score=");
        sb.append(score);
        sb.append(", yomi=");
        sb.append(yomi);
        sb.append(", leftId=");
        sb.append(leftId);
        sb.append(", rightId=");
        sb.append(rightId);
        sb.append(", sourceId=");
        sb.append(sourceId);
        sb.append(", commitText=");
        sb.append(commitText);
        sb.append(", presentation=");
        sb.append(formulaRender);
        sb.append(", conversionSegments=");
        sb.append(list);
        sb.append(", dateFormat=");
        sb.append(dateFormatInfo);
        sb.append(", standaloneUnigramMatched=");
        sb.append(standalone);
        sb.append(", dictionaryCategories=");
        sb.append(categories);
        sb.append(", dictionaryOrigins=");
        sb.append(origins);
        sb.append(", correctionMask=");
        sb.append(correctionMask);
        sb.append(")");
        return sb.toString();
    }

    // Bits of defaultsMask select the default value for the matching parameter.
    public Candidate2(String string, byte type, byte length, int score, String yomi, Short leftId, Short rightId, Long sourceId, String commitText, FormulaRender presentation, List conversionSegments, DateFormatInfo dateFormat, Set dictionaryCategories, Set dictionaryOrigins, int correctionMask, int defaultsMask) {
        // standaloneUnigramMatched is always false, and bits 1 to 8 and 4096 have no effect.
        // commitText defaults to string. Origins follow type: 28 gives USER_DICTIONARY, 34 gives
        // LEARNED_DICTIONARY, 46 gives USER_TEMPLATE, and any other type gives
        // kotlin.collections.EmptySet.INSTANCE. For example, type 34 with 256 | 16384 copies string into
        // commitText and uses LEARNED_DICTIONARY.
        this(string, type, length, score, (defaultsMask & 16) != 0 ? null : yomi, (defaultsMask & 32) != 0 ? null : leftId, (defaultsMask & 64) != 0 ? null : rightId, (defaultsMask & 128) != 0 ? null : sourceId, (defaultsMask & 256) != 0 ? string : commitText, (defaultsMask & 512) != 0 ? null : presentation, (defaultsMask & 1024) != 0 ? java.util.Collections.EMPTY_LIST : conversionSegments, (defaultsMask & 2048) != 0 ? null : dateFormat, false, (defaultsMask & 8192) != 0 ? kotlin.collections.EmptySet.INSTANCE : dictionaryCategories, (defaultsMask & 16384) != 0 ? type == 28 ? java.util.Collections.singleton(DictionaryType.USER_DICTIONARY) : type == 34 ? java.util.Collections.singleton(DictionaryType.LEARNED_DICTIONARY) : type == 46 ? java.util.Collections.singleton(DictionaryType.USER_TEMPLATE) : kotlin.collections.EmptySet.INSTANCE : dictionaryOrigins, (defaultsMask & 32768) != 0 ? 0 : correctionMask);
    }

    /**
     * Compared and hashed like the other fields, set to 0 by the four-argument constructor, and
     * always carried over by copyWith.
     */
    public final int correctionMask;
}
