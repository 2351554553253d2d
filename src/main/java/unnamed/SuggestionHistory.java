/*
 * Holds a current list of items, back and forward deques of earlier lists, and a version number.
 * reset empties all three and increments version, and appendBounded caps a deque at 64 entries.
 */
package unnamed;

import java.util.List;
import kotlin.collections.ArrayDeque;

public final class SuggestionHistory {
    public long version;
    public List items = java.util.Collections.EMPTY_LIST;
    public final ArrayDeque forwardHistory = new ArrayDeque();
    public final ArrayDeque backHistory = new ArrayDeque();

    // Keeps at most 64 entries, dropping the oldest ones.
    public final void appendBounded(ArrayDeque taskDeque, List list) {
        taskDeque.addLast(list);
        while (taskDeque.size() > 64) {
            taskDeque.removeFirst();
        }
    }

    public final void reset() {
        this.items = java.util.Collections.EMPTY_LIST;
        this.forwardHistory.clear();
        this.backHistory.clear();
        ++this.version;
    }
}
