/*
 * Gives an AbstractSet a removeAll that picks its loop by size. Against a larger Set it walks this
 * set and drops members the argument contains. Otherwise it walks the argument and removes each
 * element here.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class OptimizedRemoveSet extends AbstractSet {

    @Override
    public boolean removeAll(Collection collection) {
        // getClass() throws NullPointerException for a null argument before any work.
        collection.getClass();

        if ((collection instanceof Set) && collection.size() > size()) {

            boolean modified = false;
            Iterator it = iterator();

            while (it.hasNext()) {

                if (collection.contains(it.next())) {
                    it.remove();
                    modified = true;
                }
            }
            return modified;
        }

        boolean changed = false;

        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // The |= keeps true once any removal succeeds; repeated elements simply return false
            // on later tries.
            changed |= remove(element);
        }

        return changed;

    }

    @Override
    public boolean retainAll(Collection collection) {
        collection.getClass();
        return super.retainAll(collection);
    }
}
