/*
 * Enumerates the valued nodes of a tree stored in a succinct bit vector, yielding pairs of path
 * string and non-negative value in depth-first order. A stack of traversal frames tracks the walk,
 * while a shared StringBuilder holds the characters from the root to the current node. hasNext
 * advances the walk to the next node with a value and caches that pair; next hands out the cached
 * pair and clears it.
 */
package unnamed;

import java.util.BitSet;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class PathIterator implements Iterator, KMappedMarker {
    public final BitSet bits;
    public final SuccinctBitVector tree;
    public final int maxLength;
    public final SingleArgFunction charAt;
    public final SingleArgFunction valueAt;
    public final ArrayDeque stack;
    public final StringBuilder path;
    public Pair nextPair;

    public PathIterator(BitSet bits, SuccinctBitVector tree, int maxLength, SingleArgFunction charAt, SingleArgFunction valueAt) {
        this.bits = bits;
        this.tree = tree;
        this.maxLength = maxLength;
        this.charAt = charAt;
        this.valueAt = valueAt;
        this.stack = new ArrayDeque();
        this.stack.addLast(new TraversalFrame(0)); // Start with root node (id 0)
        this.path = new StringBuilder();
    }

    @Override
    public boolean hasNext() {
        // A cached pair means the walk is already stopped at a value, so calling hasNext again
        // does not advance.
        if (this.nextPair != null) {
            return true;
        }

        // Depth-first walk: a frame reports its own value once, then descends into its children one by one.
        while (true) {
            if (this.stack.isEmpty()) {
                return false;
            }

            TraversalFrame curr = (TraversalFrame) this.stack.last();
            if (!curr.visited) {
                curr.visited = true;
                // On its first visit a frame finds where its children start, using rank1 of the
                // node, select0 of that rank and then findChildStart over the bits.
                int n = this.tree.rank1(curr.node);
                int l = this.tree.select0(n);
                curr.childCursor = Objects2.findChildStart(this.bits, curr.node, l);
                int value = ((Number) this.valueAt.invoke(curr.node)).intValue();
                // A negative value marks a node with no value; it is walked through but not
                // yielded. If the root has a value, its key is the empty string.
                if (value >= 0) {
                    String key = this.path.toString();
                    Integer boxedValue = Integer.valueOf(value);

                    this.nextPair = new Pair(key, boxedValue);
                    return true;
                }
            }

            int cursor = curr.childCursor;
            int child;
            // A negative cursor or a clear bit ends the child list, and maxLength then serves as
            // the marker for no more children.
            if (cursor >= 0 && this.bits.get(cursor)) {
                child = this.tree.rank1(cursor);
            } else {
                child = this.maxLength;
            }

            // Descending appends the child's character and pushes a frame for the cursor position,
            // so the path length always equals the depth below the root.
            if (child < this.maxLength) {
                curr.childCursor++;
                this.path.append(((Character) this.charAt.invoke(Integer.valueOf(child))).charValue());
                this.stack.addLast(new TraversalFrame(cursor));
                continue;
            }

            // An exhausted frame is popped and its character dropped. The root adds no character,
            // so the length check stops the final pop from deleting past the start.
            this.stack.removeLast();
            if (this.path.length() > 0) {
                this.path.deleteCharAt(this.path.length() - 1);
            }
        }
    }

    @Override
    public Object next() {
        if (this.hasNext()) {
            Pair pair = this.nextPair;

            this.nextPair = null;
            return pair;
        } else {

            // The walk is finished here: the error is reported and null returned.
            ErrorReporter.noSuchElement();


            return null;
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
