/*
 * Builds lookup structures over a list of weighted rules and scores a window of up to five
 * ConversionNode values against them. Each rule is an ItemListHolder whose items are
 * ItemTripleHolder entries. The constructor numbers the distinct keys of three SequenceUtils
 * pipelines in first-seen order. It then partitions rules of two to five items by item count,
 * grouping those whose second item has a key under that key and listing the rest. cost walks these
 * partitions up to maxSize and adds weights through sumMatching.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import java.util.Collections;

public final class RuleIndex {
    /**
     * Each distinct String produced from the rules, in first-seen order, mapped to its 1-based
     * position.
     */
    public final LinkedHashMap stringIndex;
    /**
     * Distinct values from the second pipeline, narrowed to short and mapped to 1-based positions;
     * secondCodeIndex does the same for the third pipeline.
     */
    public final LinkedHashMap firstCodeIndex;
    public final LinkedHashMap secondCodeIndex;
    /**
     * Indexed by rule item count: slots 2 to 5 map a second-item key to the rules of that length
     * with that key, and slots 0 and 1 stay empty.
     */
    public final Map[] mapsByLength;
    /**
     * Indexed the same way; slots 2 to 5 hold the rules whose second item has a null key.
     */
    public final List[] listsByLength;
    /**
     * Largest item count of any rule, or 0 when there are no rules; cost uses it to bound the
     * lengths it tries.
     */
    public final int maxSize;
    /**
     * maxSize minus 2 but never below 0, e.g. 5 gives 3 and 1 gives 0.
     */
    public final int maxOffset;

    /**
     * Every element of rules must be an ItemListHolder, and rules with two to five items need an
     * ItemTripleHolder as their second item, or the casts below fail.
     */
    public RuleIndex(List rules) {
        ItemSequence sequence = SequenceUtils.map(
            SequenceUtils.flatMap(
                new ListTransformer(rules, (byte) 1),
                new DispatchFunction((byte) 16)),
            new DispatchFunction((byte) 17));
        LabelProvider selector = new LabelProvider((byte) 7);
        LinkedHashMap linkedMap = new LinkedHashMap();
        // Repeats, as judged by selector, are dropped, so only the first occurrence of a key
        // receives a position.
        AbstractIterator distinctItems = new DistinctIterator(sequence.iterator(), selector);
        int index = 0;
        // Each distinct key gets a 1-based position
        while (distinctItems.hasNext()) {
            // pos and mapIndex both come out as index + 1, so keys "a", "b", "a" give {a=1, b=2};
            // a negative index means the counter wrapped past Integer.MAX_VALUE and is reported as
            // overflow.
            final int pos = index + 1;
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            final Object item = (Object) ((String) distinctItems.next());
            final int mapIndex = ++index;
            final java.lang.Integer value = mapIndex;
            final Pair pair = new Pair(item, value);
            linkedMap.put(pair.getFirst(), pair.getSecond());
            index = pos;
        }

        this.stringIndex = linkedMap;

        ItemSequence sequence2 = SequenceUtils.map(
                SequenceUtils.flatMap(
                        new ListTransformer(rules, (byte) 1),
                        new DispatchFunction((byte) 18)),
                new DispatchFunction((byte) 19));
        LabelProvider selector2 = new LabelProvider((byte) 7);
        LinkedHashMap linkedMap2 = new LinkedHashMap();
        AbstractIterator distinctItems2 = new DistinctIterator(sequence2.iterator(), selector2);
        int index2 = 0;
        while (distinctItems2.hasNext()) {
            final int pos = index2 + 1;
            if (index2 < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            // Values are narrowed to short before becoming keys; if two values narrow to the same
            // short, the later put replaces the earlier position.
            final Object item = (Object) ((java.lang.Number) distinctItems2.next()).shortValue();
            final int mapIndex = ++index2;
            final java.lang.Integer value = mapIndex;
            final Pair pair = new Pair(item, value);
            linkedMap2.put(pair.getFirst(), pair.getSecond());
            index2 = pos;
        }

        this.firstCodeIndex = linkedMap2;

        ItemSequence sequence3 = SequenceUtils.map(
                SequenceUtils.flatMap(
                        new ListTransformer(rules, (byte) 1),
                        new DispatchFunction((byte) 20)),
                new DispatchFunction((byte) 21));
        LabelProvider selector3 = new LabelProvider((byte) 7);
        LinkedHashMap linkedMap3 = new LinkedHashMap();
        AbstractIterator distinctItems3 = new DistinctIterator(sequence3.iterator(), selector3);
        int index3 = 0;
        while (distinctItems3.hasNext()) {
            final int pos = index3 + 1;
            if (index3 < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            final Object item = (Object) ((java.lang.Number) distinctItems3.next()).shortValue();
            final int mapIndex = ++index3;
            final java.lang.Integer value = mapIndex;
            final Pair pair = new Pair(item, value);
            linkedMap3.put(pair.getFirst(), pair.getSecond());
            index3 = pos;
        }

        this.secondCodeIndex = linkedMap3;

        // All six slots start as shared empty collections and the loop below replaces only slots 2
        // to 5, so rules with fewer than two or more than five items never enter a partition,
        // though they still count toward maxSize.
        Map[] indexPartitions = new Map[6];
        {
            for (int i = 0; i < 6; i++) {
                indexPartitions[i] = Collections.EMPTY_MAP;
            }
        }
        this.mapsByLength = indexPartitions;
        List[] listPartitions = new List[6];
        {
            for (int i = 0; i < 6; i++) {
                listPartitions[i] = EmptyLists.EMPTY_LIST;
            }
        }

        this.listsByLength = listPartitions;

        for (int length = 2; length < 6; length++) {
            ArrayList sameLength = new ArrayList();
            for (Object element : rules) {
                ItemListHolder it = (ItemListHolder) element;
                if (it.items.size() == length) {
                    sameLength.add(element);
                }
            }

            Map[] byKey = this.mapsByLength;
            ArrayList keyed = new ArrayList();

            for (Object element : sameLength) {
                ItemListHolder it = (ItemListHolder) element;
                // Every rule at this point has at least two items, so index 1 exists.
                ItemTripleHolder rule = (ItemTripleHolder) it.items.get(1);
                if (rule.key != null) {
                    keyed.add(element);
                }
            }

            // Rules with the same key share one list in encounter order, e.g. two three-item rules
            // keyed "x" give {x=[r1, r2]}.
            LinkedHashMap groups = new LinkedHashMap();

            for (Object element : keyed) {
                ItemListHolder it = (ItemListHolder) element;
                ItemTripleHolder rule = (ItemTripleHolder) it.items.get(1);
                String secondIdent = rule.key;
                if (secondIdent == null) {
                    Preconditions.requireFailed("Required value was null.");
                    throw null;
                }

                Object existing = groups.get(secondIdent);
                List targetList;
                if (existing == null) {
                    targetList = new ArrayList();
                    groups.put(secondIdent, targetList);
                } else {
                    targetList = (List) existing;
                }

                targetList.add(element);
            }

            byKey[length] = groups;

            List[] unkeyedByLength = this.listsByLength;
            ArrayList unkeyed = new ArrayList();

            // The complement of keyed: cost scans these rules whatever the second node's text is.
            for (Object element : sameLength) {
                ItemListHolder it = (ItemListHolder) element;
                ItemTripleHolder triple = (ItemTripleHolder) it.items.get(1);
                if (triple.key == null) {
                    unkeyed.add(element);
                }
            }

            unkeyedByLength[length] = unkeyed;
        }

        // Largest number of items in any rule
        Integer largest = null;
        // largest stays null for an empty rules list, which makes maxSize 0 and turns cost into a
        // constant 0.
        Iterator ruleIterator = rules.iterator();
        if (ruleIterator.hasNext()) {
            largest = ((ItemListHolder) ruleIterator.next()).items.size();
            while (ruleIterator.hasNext()) {
                Integer size = ((ItemListHolder) ruleIterator.next()).items.size();
                if (largest.compareTo(size) < 0) {
                    largest = size;
                }
            }
        }
        this.maxSize = largest != null ? largest : 0;
        int offset = this.maxSize - 2;
        if (offset < 0) {
            offset = 0;
        }

        this.maxOffset = offset;
    }

    /**
     * Adds the weights of rules whose first two items match first and second and whose third to
     * fifth items, where present, match a non-null node in the same position; a null or empty list
     * gives 0. E.g. a three-item rule is skipped when third is null, and items past the fifth are
     * never checked.
     */
    public static long sumMatching(List rules, ConversionNode first, ConversionNode second, ConversionNode third, ConversionNode fourth, ConversionNode fifth) {
        long total = 0L;
        if (rules != null) {
            if (!rules.isEmpty()) {
                Iterator ruleIterator = rules.iterator();

                while (ruleIterator.hasNext()) {
                    ItemListHolder rule = (ItemListHolder) ruleIterator.next();
                    List lits = rule.items;
                    if (((ItemTripleHolder) lits.get(0)).matches(first) && ((ItemTripleHolder) lits.get(1)).matches(second)) {
                        if (lits.size() >= 3 && (third == null || !((ItemTripleHolder) lits.get(2)).matches(third))) {
                            continue;
                        }

                        if (lits.size() >= 4 && (fourth == null || !((ItemTripleHolder) lits.get(3)).matches(fourth))) {
                            continue;
                        }

                        if (lits.size() >= 5 && (fifth == null || !((ItemTripleHolder) lits.get(4)).matches(fifth))) {
                            continue;
                        }

                        total += (long) rule.weight;
                    }
                }
            }
        }

        return total;
    }

    /**
     * first and second must be non-null because their text is read.
     */
    public final int cost(ConversionNode first, ConversionNode second, ConversionNode third, ConversionNode fourth, ConversionNode fifth) {
        String key2 = second.text;
        // Nothing is scored when the window starts at BOS, when the second node is EOS, or when
        // there are no rules.
        if (!ObjectEquality.areEqual(first.text, "BOS") && !ObjectEquality.areEqual(key2, "EOS") && this.maxSize != 0) {
            long totalCost = 0L;
            // Lengths run from 2 up to maxSize capped at 5: maxSize 3 tries 2 and 3, and maxSize 8
            // tries 2 to 5.
            if (this.maxSize >= 2) {
                int length = 2;

                while (true) {
                    // Rules of this length only apply when enough following nodes are present
                    if ((length < 3 || third != null && !ObjectEquality.areEqual(third.text, "EOS"))
                            && (length < 4 || fourth != null && !ObjectEquality.areEqual(fourth.text, "EOS"))
                            && (length < 5 || fifth != null && !ObjectEquality.areEqual(fifth.text, "EOS"))) {
                        // Keyed rules are looked up by the second node's text; a missing key
                        // yields null, which sumMatching counts as 0.
                        totalCost = totalCost
                                + sumMatching((List) this.mapsByLength[length].get(key2), first, second, third, fourth, fifth)
                                + sumMatching(this.listsByLength[length], first, second, third, fourth, fifth);
                    }

                    if (length == this.maxSize || length == 5) {
                        break;
                    }

                    ++length;
                }
            }

            // The long total is clamped to the int range, e.g. 3000000000 becomes 2147483647.
            return (int) KeyboardUtils.coerceInLong(totalCost, -2147483648L, 2147483647L);
        } else {
            return 0;
        }
    }
}
