package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Collection operations with Kotlin's semantics; also the base of the list sorter.
 */
public abstract class CollectionHelpers {
    /** The collection's size, or defaultSize for an Iterable that is not a Collection. */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionUtils.contains(items, element);
    }

    /** A new list of the items with element added at the end. */
    public static List plus(Collection items, Object element) {
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }

    public static Set toSet(Iterable items) {
        return CollectionUtils.toSet(items);
    }

    public static List toList(Iterable items) {
        return CollectionUtils.toList(items);
    }
}
