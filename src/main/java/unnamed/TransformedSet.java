package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A live view of the elements of first that second also holds, in the order of first.
 */
public final class TransformedSet extends AbstractSet {
    public final Set first;
    public final Set second;

    public TransformedSet(Set first, Set second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        return new FilteredIterator(this);
    }

    @Override
    public int size() {
        int count = 0;
        for (Object element : this.first) {
            if (this.second.contains(element)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean contains(Object element) {
        return this.first.contains(element) && this.second.contains(element);
    }
}
