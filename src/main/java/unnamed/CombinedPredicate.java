package unnamed;

import java.util.List;

/**
 * Passes an element only when every one of components passes it, tested in list order; the first
 * failure ends the test.
 */
public final class CombinedPredicate implements Comparator2 {
    public final List<Comparator2> components;

    public CombinedPredicate(List<Comparator2> components) {
        this.components = components;
    }

    @Override
    public boolean apply(Object obj) {
        for (Comparator2 component : this.components) {
            if (!component.apply(obj)) {
                return false;
            }
        }
        return true;
    }
}
