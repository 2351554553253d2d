package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * A live view of the elements of unfiltered that pass predicate. It is not copied: later changes to
 * unfiltered show through.
 */
public class FilteredSet extends AbstractSet {
    public final Collection unfiltered;
    public final Comparator2 predicate;

    public FilteredSet(Collection unfiltered, Comparator2 predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteredIterator(this.unfiltered.iterator(), this.predicate);
    }

    @Override
    public int size() {
        int count = 0;
        for (Object element : this.unfiltered) {
            if (this.predicate.apply(element)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean contains(Object element) {
        return this.unfiltered.contains(element) && this.predicate.apply(element);
    }
}
