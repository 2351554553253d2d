/*
 * Declares one method that hands out a raw, untyped Iterator over the implementer's items.
 */
package unnamed;

import java.util.Iterator;

public interface ItemSequence {
    Iterator iterator();
}
