/*
 * Static list helpers, some written out here and some passed on to CollectionUtils. first throws
 * on an empty list, while firstOrNull and lastOrNull return null. A null result is therefore
 * ambiguous when the list itself holds null elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

/**
 * List operations with Kotlin's semantics: results are new lists and the sources stay as they are.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object element) {
        // singletonList is fixed-size, so add or remove on the result throws
        // UnsupportedOperationException.
        return Collections.singletonList(element);
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static ArrayList plus(Collection items, Iterable more) {
        // items is copied first, then more is appended in its iteration order: plus of [a] and [b,
        // c] gives [a, b, c].
        ArrayList result = new ArrayList(items);
        for (Object item : more) {
            result.add(item);
        }
        return result;
    }

    public static ArrayList plus(Collection items, Object element) {
        // The capacity is exactly one more than items, so adding the element needs no growth.
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }

    public static List take(Iterable items, int count) {
        return CollectionUtils.take(items, count);
    }

    public static List toList(Iterable items) {
        return CollectionUtils.toList(items);
    }

    /** Consecutive lists of size elements each; the last may be shorter. */
    public static ArrayList chunked(List list, int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("size " + size + " must be greater than zero.");
        }
        // The capacity is the ceiling of the list size over size: 7 items in chunks of 3 give (7 +
        // 3 - 1) / 3 = 3 chunks, [0..2], [3..5] and [6].
        ArrayList result = new ArrayList((list.size() + size - 1) / size);
        for (int start = 0; start < list.size(); start += size) {
            // Each chunk is copied out of subList, so later changes to list do not show in the
            // chunks.
            result.add(new ArrayList(list.subList(start, Math.min(start + size, list.size()))));
        }
        return result;
    }

    /** The items sorted by comparator, as a new list. */
    public static List arrange(Iterable items, Comparator comparator) {
        return CollectionUtils.sortedWith(items, comparator);
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionUtils.joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
