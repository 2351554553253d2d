package unnamed;

import java.util.Collection;

/**
 * Capacity estimates for lists built from an Iterable.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** The collection's size, or defaultSize for an Iterable that is not a Collection. */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }
}
