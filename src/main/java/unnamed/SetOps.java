/*
 * Returns new sets built from an input set without modifying it: adding an iterable or one
 * element, removing one element or every element of an iterable, and wrapping varargs. The
 * LinkedHashSet results keep the input set's order, with added elements after it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetOps extends KeyboardHelpers {
    public static LinkedHashSet plusAll(Iterable iterable, Set set) {
        set.getClass();
        iterable.getClass();
        Number size = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        // The capacity hint uses the iterable's size when it is a Collection; otherwise it assumes
        // twice the set's size.
        LinkedHashSet result = new LinkedHashSet(MapCapacity.mapCapacity(size != null ? size.intValue() + set.size() : set.size() * 2));
        result.addAll(set);
        CollectionAppender.addAll(result, iterable);
        return result;
    }

    public static LinkedHashSet plusElement(Set set, Object element) {
        set.getClass();
        LinkedHashSet result = new LinkedHashSet(MapCapacity.mapCapacity(set.size() + 1));
        result.addAll(set);
        // An element already present leaves the result equal to the copied input.
        result.add(element);
        return result;
    }

    public static Set setOf(Object... elements) {
        return ArrayFactory.toSet(elements);
    }

    // Removes only the first element equal to the given one
    public static LinkedHashSet minusElement(Set set, Object element) {
        set.getClass();
        LinkedHashSet result = new LinkedHashSet(MapCapacity.mapCapacity(set.size()));
        Iterator it = set.iterator();
        boolean removed = false;
        while (it.hasNext()) {
            Object next = it.next();
            boolean skip = true;
            // A set holds no duplicates, so at most one element can match; the removed flag keeps
            // any later equal element.
            if (removed || !ObjectEquality.areEqual(next, element)) {
                skip = false;
            } else {
                removed = true;
            }
            if (!skip) {
                result.add(next);
            }
        }
        return result;
    }

    public static Set minusAll(Iterable iterable, Set set) {
        set.getClass();
        iterable.getClass();
        Collection collection = iterable instanceof Collection ? (Collection) iterable : null;
        if (collection == null) {
            collection = CollectionUtils.toList(iterable);
        }
        // An empty removal collection short-circuits to CollectionUtils.toSet(set).
        if (collection.isEmpty()) {
            return CollectionUtils.toSet(set);
        }
        // A collection that is not a Set is removed from a copy with removeAll. A Set argument
        // instead filters by its own contains, so its equality rules decide membership.
        if (!(collection instanceof Set)) {
            LinkedHashSet result = new LinkedHashSet(set);
            result.removeAll(collection);
            return result;
        }
        LinkedHashSet filtered = new LinkedHashSet();
        for (Object element : set) {
            if (!((Set) collection).contains(element)) {
                filtered.add(element);
            }
        }
        return filtered;
    }
}
