/*
 * Mutable holder for a deque buffer, a pending flag and an index that starts at -1.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public final class StateHolder4 {
    public final ArrayDeque buffer = new ArrayDeque();
    public boolean hasPending;
    public int index = -1;
}
