/*
 * Holds two parallel fixed-capacity arrays, ThreadContextElement entries and target objects, both
 * sized by the constructor, plus a parent ContextElement and a size counter that starts at 0 and
 * is not changed here.
 */
package unnamed;

import kotlinx.coroutines.ThreadContextElement;

public final class SlotTable {
    public int size;
    public final ThreadContextElement[] entries;
    public final ContextElement parent;
    public final Object[] target;

    public SlotTable(int i, ContextElement contextElement) {
        this.parent = contextElement;
        this.target = new Object[i];
        this.entries = new ThreadContextElement[i];
    }
}
