/*
 * Kotlin-style collection helpers on raw Java types. Most build a new ArrayList, LinkedHashSet or
 * string from an Iterable. Several take a faster path when the Iterable is a Collection or a List,
 * and otherwise iterate it. Results with no elements are often the shared EmptyLists.INSTANCE or
 * Collections.emptySet, and one-element results are often immutable singletons, so callers must
 * not mutate them. Sizes are used only as ArrayList capacity hints; collectionSizeOrDefault
 * supplies a guess when the size is unknown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Collection operations with Kotlin's semantics: results are new lists or sets, and the sources
 * are left as they are.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The collection's size, or defaultSize for an Iterable that is not a Collection. */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static List listOf(Object[] elements) {
        // An empty array gives the shared empty list; otherwise Arrays.asList returns a fixed-size
        // view backed by the array, so writes to the array show through it.
        return elements.length > 0 ? java.util.Arrays.asList(elements) : EmptyLists.INSTANCE;
    }

    public static Iterator iteratorOf(Iterable items) {
        return items.iterator();
    }

    public static void forEachItem(Iterable items, SingleArgFunction action) {
        for (Object item : items) {
            action.invoke(item);
        }
    }

    public static boolean contains(Iterable items, Object element) {
        // A Collection answers with its own contains and its own equality rules; any other
        // Iterable is scanned with ObjectEquality.areEqual until the first match.
        if (items instanceof Collection) {
            return ((Collection) items).contains(element);
        }
        for (Object item : items) {
            if (ObjectEquality.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static Object firstOrNull(Iterable items) {
        if (items instanceof List) {
            List list = (List) items;
            return list.isEmpty() ? null : list.get(0);
        }
        Iterator iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Object single(List list) {
        // Both an empty list and a list with two or more elements fail, but with different
        // exceptions, so callers can tell the two cases apart.
        switch (list.size()) {
            case 0:
                throw new NoSuchElementException("List is empty.");
            case 1:
                return list.get(0);
            default:
                throw new IllegalArgumentException("List has more than one element.");
        }
    }

    public static Object singleElement(List list) {
        return single(list);
    }

    public static Object getOrNull(int index, List list) {
        // Any index outside 0..size-1, including a negative one, gives null instead of throwing.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object findOrNull(int index, List list) {
        return getOrNull(index, list);
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /** The backing position of a reversed view's element index. */
    public static int reversedIndex(int index, List list) {
        // Valid element indices are 0..size-1; for a list of 5, index 1 maps to backing position
        // 3.
        int lastIndex = list.size() - 1;
        if (index < 0 || index > lastIndex) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
        }
        return lastIndex - index;
    }

    /** The backing position of a reversed view's iterator position. */
    public static int toReversedIndex(int index, List list) {
        // Iterator positions may equal size; for a list of 5, position 0 maps to 5 and position 5
        // maps to 0.
        int size = list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + size + "].");
        }
        return size - index;
    }

    public static Comparable minOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // Every element must be Comparable, or the cast throws ClassCastException. An empty
        // Iterable gives null.
        Comparable min = (Comparable) iterator.next();
        while (iterator.hasNext()) {
            Comparable next = (Comparable) iterator.next();
            // The comparison is strict, so among equal minima the first one met is kept.
            if (min.compareTo(next) > 0) {
                min = next;
            }
        }
        return min;
    }

    public static ArrayList plus(Collection first, Iterable second) {
        // When second is not a Collection, 10 stands in for its size; this only affects the
        // initial capacity.
        ArrayList result = new ArrayList(first.size() + collectionSizeOrDefault(second, 10));
        result.addAll(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static ArrayList plus(Collection items, Object element) {
        return plusElement(items, element);
    }

    public static ArrayList concat(Collection first, Iterable second) {
        return plus(first, second);
    }

    public static ArrayList plusElement(Collection items, Object element) {
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }

    /** A copy of the items with the elements of the deque added at the end. */
    public static ArrayList plusItem(Collection items, Iterable more) {
        ArrayList result = new ArrayList(items);
        for (Object item : more) {
            result.add(item);
        }
        return result;
    }

    public static List take(Iterable items, int count) {
        if (count < 0) {
            // A negative count is rejected before any allocation.
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        ArrayList result = new ArrayList(Math.min(count, collectionSizeOrDefault(items, count)));
        // The capacity is worked out before this check, but a count of 0 still returns the shared
        // empty list instead of the new one.
        if (count == 0) {
            return EmptyLists.INSTANCE;
        }
        for (Object item : items) {
            result.add(item);
            // The loop stops as soon as count elements are held; taking 3 from [a, b, c, d] gives
            // [a, b, c]. If there are fewer elements, all of them are returned.
            if (result.size() == count) {
                break;
            }
        }
        return result;
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        // The items are copied first, so the source is never reordered. Collections.sort is
        // stable, so equal elements keep their order.
        ArrayList result = toMutableList(items);
        Collections.sort(result, comparator);
        return result;
    }

    public static List zip(Iterable first, Iterable second) {
        Iterator firstIterator = first.iterator();
        Iterator secondIterator = second.iterator();
        ArrayList result = new ArrayList(Math.min(collectionSizeOrDefault(first, 10), collectionSizeOrDefault(second, 10)));
        // Pairing stops at the shorter input; 3 and 2 elements give 2 pairs.
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            result.add(new Pair(firstIterator.next(), secondIterator.next()));
        }
        return result;
    }

    /** Only the elements for which the predicate answers true. */
    public static List filterBy(Iterable items, SingleArgFunction predicate) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            // Only a result equal to Boolean.TRUE keeps the element; null and other results drop
            // it.
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }

    public static int[] toIntArray(Collection items) {
        int[] result = new int[items.size()];
        int index = 0;
        for (Object item : items) {
            // Each element must be a Number; intValue truncates, so 2.7 becomes 2.
            result[index++] = ((Number) item).intValue();
        }
        return result;
    }

    public static List toList(Iterable items) {
        if (items instanceof Collection) {
            Collection collection = (Collection) items;
            // A Collection is sized first: 0 gives the shared empty list, 1 gives an immutable
            // singleton, and more gives a new ArrayList copy.
            switch (collection.size()) {
                case 0:
                    return EmptyLists.INSTANCE;
                case 1:
                    // A List is read by index so no iterator is created; other collections take
                    // their single element from an iterator.
                    return Collections.singletonList(items instanceof List ? ((List) items).get(0) : collection.iterator().next());
                default:
                    return new ArrayList(collection);
            }
        }
        ArrayList result = toMutableList(items);
        // For a plain Iterable, the copy is returned unless it is empty, in which case the shared
        // empty list is returned instead.
        return result.size() == 0 ? EmptyLists.INSTANCE : result;
    }

    public static ArrayList toMutableList(Iterable items) {
        if (items instanceof Collection) {
            return new ArrayList((Collection) items);
        }
        ArrayList result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    public static ArrayList toArrayList(Iterable items) {
        return toMutableList(items);
    }

    public static ArrayList copyList(Collection items) {
        return new ArrayList(items);
    }

    public static List copyToList(Collection items) {
        return toList(items);
    }

    public static List toReadOnly(List list) {
        // The same list is returned, not a copy, so later changes made through the original remain
        // visible.
        return list;
    }

    public static Set toSet(Iterable items) {
        // The LinkedHashSet drops duplicates and keeps the first occurrence of each element in
        // encounter order.
        LinkedHashSet result = toMutableSet(items);
        // The result follows the same size rule as toList: the shared empty set, an immutable
        // singleton, or the mutable LinkedHashSet itself.
        switch (result.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(result.iterator().next());
            default:
                return result;
        }
    }

    public static Set copyToSet(Iterable items) {
        return toSet(items);
    }

    public static LinkedHashSet toMutableSet(Iterable items) {
        LinkedHashSet result = new LinkedHashSet();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    /**
     * The elements as text between separator, prefix and postfix. mask carries Kotlin's
     * default-argument bits: 1 separator ", ", 2 prefix "", 4 postfix "", 32 no transform.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // Each set bit replaces the argument passed for that parameter. For example, a mask of 39
        // (1|2|4|32) with [1, 2, 3] gives "1, 2, 3".
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder(prefix);
        int count = 0;
        for (Object item : items) {
            // The separator goes before every element except the first, so there is never a
            // trailing separator.
            if (++count > 1) {
                builder.append(separator);
            }
            appendElement(builder, item, transform);
        }
        return builder.append(postfix).toString();
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    public static String joinWith$default(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    /** Appends the elements as lines: one after another, separated by "\n". */
    public static StringBuilder joinTo(Iterable items, StringBuilder builder) {
        // This counts elements the same way as joinToString, but uses a fixed newline separator,
        // no transform, and appends to the caller's builder.
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                builder.append('\n');
            }
            appendElement(builder, item, null);
        }
        return builder;
    }

    private static void appendElement(StringBuilder builder, Object item, Function1 transform) {
        if (transform != null) {
            // The transform's result must be a CharSequence, or the cast throws.
            builder.append((CharSequence) transform.invoke(item));
        } else if (item == null || item instanceof CharSequence) {
            // A null element is appended by StringBuilder as the text "null".
            builder.append((CharSequence) item);
        } else if (item instanceof Character) {
            // A Character is appended as the char itself rather than through toString.
            builder.append(((Character) item).charValue());
        } else {
            builder.append(item.toString());
        }
    }
}
