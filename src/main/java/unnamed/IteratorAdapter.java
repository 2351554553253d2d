/*
 * Concrete final iterator wrapper adding no behavior beyond its superclass.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorAdapter extends AbstractIteratorWrapper {
    public IteratorAdapter(Iterator it) {
        super(it);
    }
}
