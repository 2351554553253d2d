/*
 * Orders dictionary and template items by the value a fragment extracts for a given sort key. The
 * kind byte picks which item type is expected and which fragment's sortValueOf reads the key: 0
 * for Pair, 1 for UserWord, any other value for UserTemplate.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;

import java.util.Comparator;

import kotlin.Pair;

public final class SortKeyComparator implements Comparator {
    /**
     * Fixed at construction, and the switch reads it on every call, so one comparator always
     * handles one item type.
     */
    public final byte kind;
    public final String sortKey;

    public SortKeyComparator(Object source, String sortKey, byte kind) {
        this.kind = kind;
        this.sortKey = sortKey;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        // The same sort key is passed for both items, so both are measured on one property.
        byte kind = this.kind;
        String sortKey = this.sortKey;

        // Both items must match the type for kind, or the cast throws ClassCastException. The
        // extracted values, which may be null, are compared through compareValues, nulls first.
        switch (kind) {
            case 0:
                Pair a1 = (Pair) a;
                Pair b1 = (Pair) b;
                // Example: if sortValueOf yields 3 for a and 5 for b, compare returns a negative
                // number and a sorts first.
                return ComparisonsKt.compareValues(DictionaryLearnFragment.sortValueOf(a1, sortKey), DictionaryLearnFragment.sortValueOf(b1, sortKey));
            case 1:
                UserWord row1 = (UserWord) a;
                UserWord row2 = (UserWord) b;

                Comparable cmp1 = UserDictionaryFragment.sortValueOf(row1, sortKey);
                Comparable cmp2 = UserDictionaryFragment.sortValueOf(row2, sortKey);
                return ComparisonsKt.compareValues(cmp1, cmp2);
            default:
                UserTemplate template1 = (UserTemplate) a;
                UserTemplate template2 = (UserTemplate) b;

                Comparable value1 = UserTemplateFragment.sortValueOf(template1, sortKey);
                Comparable value2 = UserTemplateFragment.sortValueOf(template2, sortKey);

                return ComparisonsKt.compareValues(value1, value2);
        }
    }
}
