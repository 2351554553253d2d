/*
 * Combines a list of Comparator2 predicates with logical AND. apply tests the object against each
 * element in list order and stops at the first one that rejects it. equals, hashCode and toString
 * are all derived from the held list, so two instances with equal lists are equal and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Comparator2, Serializable {
    public final List predicates;

    public AndPredicate(List list) {
        this.predicates = list;
    }

    @Override
    public final boolean apply(Object obj) {
        // An empty list yields true. Once a predicate returns false, later ones are never
        // consulted. An element that is not a Comparator2 fails with ClassCastException at the
        // cast.
        int i = 0;
        while (true) {
            List list = this.predicates;
            if (i < list.size()) {
                if (!((Comparator2) list.get(i)).apply(obj)) {
                    return false;
                }
                i++;
            } else {
                return true;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The list's hash plus a fixed offset, consistent with equals, which compares only the
        // lists.
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        Iterator it = this.predicates.iterator();
        // z is true only before the first element, so commas appear only between elements; e.g.
        // elements a and b render as "Predicates.and(a,b)".
        boolean z = true;
        while (it.hasNext()) {
            Object next = it.next();
            if (!z) {
                sb.append(',');
            }
            sb.append(next);
            z = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
