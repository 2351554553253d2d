package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Adds the elements of an Iterable to a collection, and removes a list's last element.
 */
public final class CollectionAppender {
    private CollectionAppender() {
    }

    /** True when the collection changed. */
    public static boolean addAll(Collection target, Iterable elements) {
        if (elements instanceof Collection) {
            return target.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (target.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    public static boolean appendAll(Collection target, Iterable elements) {
        return addAll(target, elements);
    }

    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}
