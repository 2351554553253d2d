/*
 * Turns a list of matching diagonals between an old and a new list into per-position mappings, and
 * then into list update events. The constructor zeroes two mapping arrays, adds sentinel diagonals
 * at both ends, flags every position on a diagonal, and pairs leftover old and new positions as
 * moves using the callback's c and b results. dispatchUpdatesTo then walks the diagonals from the
 * end and emits removals, insertions, moves and changes through a batching callback. It keeps each
 * half-found move in a deque until the other half appears. getNewPosition reads the same
 * old-to-new mapping.
 */
package unnamed;

import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffCalculator {
    /**
     * w() and v() give oldSize and newSize, the results of b and c choose the flags, and the
     * result of k is passed on as the change payload.
     */
    public final Coroutines callback;
    /**
     * The code reads each diagonal's a as its start in the old list, b as its start in the new
     * list and c as its length. The constructor adds sentinels to this same list object, so the
     * caller's list changes too.
     */
    public final ArrayList items;
    /**
     * One int per old position: the paired new position shifted left by 4, or-ed with a flag in
     * the low 4 bits. Flag 1 means matched and unchanged, 2 matched and changed, 8 moved and
     * unchanged, 4 moved and changed, and 0 means no match, a removal.
     */
    public final int[] oldToNewMapping;
    /**
     * Uses the same encoding per new position, pointing back to the old position; 0 means an
     * insertion.
     */
    public final int[] newToOldMapping;
    public final int oldSize;
    public final int newSize;
    public final boolean detectMoves;

    /**
     * Removes and returns the first record whose a equals the given position and whose c equals
     * the removal flag, or null if none does. Every record after the match then has b lowered by
     * one for a removal or raised by one otherwise. With no match, the first loop exhausts the
     * iterator and nothing is adjusted.
     */
    public static tk0 findMatchingRecord(ArrayDeque postponedUpdates, int posInOwnerList, boolean removal) {
        tk0 record = null;
        Iterator itr = postponedUpdates.iterator();
        while (itr.hasNext()) {
            tk0 update = (tk0) itr.next();
            if (update.a == posInOwnerList && update.c == removal) {
                record = update;
                itr.remove();
                break;
            }
        }
        while (itr.hasNext()) {
            tk0 update = (tk0) itr.next();
            if (removal) {
                update.b -= 1;
            } else {
                update.b += 1;
            }
        }
        return record;
    }
    /**
     * Maps an old position to its new one, or to -1 when the item was removed; for example, an
     * entry of (5 << 4) | 1 = 81 gives 5.
     */
    public final int getNewPosition(int position) {
        int size = this.oldSize;
        if (position < 0 || position >= size) {
            // An out-of-range position goes to the throw helper, and 0 is returned only if that
            // helper returns.
            MultiTypeCallback.throwIndexOutOfBounds(HashCombiner.buildIndexMessage(position, "Index out of bounds - passed position = ", size, ", old list size = "));
            return 0;
        }
        int result = this.oldToNewMapping[position];
        if ((result & 0b1111) == 0) {
            return -1;
        } else {
            return result >> 4;
        }
    }
    /**
     * Walking from the end means each removal or insertion shifts only items already handled, so
     * old positions still ahead keep matching their current indexes.
     */
    public final void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
        BatchingListUpdateCallback batchingCallback;

        // Updates go through a batching callback; dispatchLastEvent() at the end flushes it.
        if (updateCallback instanceof BatchingListUpdateCallback) {
            batchingCallback = (BatchingListUpdateCallback) updateCallback;
        } else {
            batchingCallback = new BatchingListUpdateCallback(updateCallback);
        }
        ArrayDeque postponedUpdates = new ArrayDeque();
        // currentListSize tracks the list length as events are applied: each removal lowers it and
        // each insertion raises it.
        int currentListSize = this.oldSize;
        int posOld = this.oldSize;
        int posNew = this.newSize;

        // diagonals are walked from the end of the list towards the start
        for (int i = this.items.size() - 1; i >= 0; i--) {
            qk0 snake = (qk0) this.items.get(i);
            int snakeOldEnd = snake.a + snake.c;
            int snakeNewEnd = snake.b + snake.c;
            // Old positions in the gap after this diagonal are either removals or move sources.
            while (posOld > snakeOldEnd) {
                posOld--;
                int status = this.oldToNewMapping[posOld];
                // Flag 4 or 8 marks a move, and its destination is in the mapping's upper bits.
                if ((status & 0b1100) != 0) { // this is moved
                    int newPos = status >> 4;
                    tk0 update = findMatchingRecord(postponedUpdates, newPos, false);
                    if (update != null) {
                        // The matched record's b counts back from the list end, so the destination
                        // index is currentListSize - b - 1; for example, size 10 and b 2 give 7.
                        int updatedNewPos = currentListSize - update.b;
                        updatedNewPos--;
                        batchingCallback.onMoved(posOld, updatedNewPos);
                        if ((status & 4) != 0) {
                            // also changed, dispatch change
                            Object newData = this.callback.k(posOld, newPos);
                            batchingCallback.onChanged(updatedNewPos, 1, newData);
                        }
                    } else {
                        // The destination hasn't been reached yet, so the source is kept with its
                        // distance from the list end, currentListSize - posOld - 1.
                        postponedUpdates.add(new tk0(posOld, currentListSize - posOld - 1, true));
                    }
                } else { // this is a real remove
                    batchingCallback.onRemoved(posOld, 1);
                    currentListSize--;
                }
            }
            // New positions in the gap are either insertions or move destinations, placed at
            // posOld just before the part already handled.
            while (posNew > snakeNewEnd) {
                posNew--;
                int status = this.newToOldMapping[posNew];
                if ((status & 0b1100) != 0) { // this is moved
                    int oldPos = status >> 4;
                    tk0 update = findMatchingRecord(postponedUpdates, oldPos, true);
                    if (update == null) {
                        // An unmatched destination is kept with its distance from the list end,
                        // currentListSize - posOld, until its source appears.
                        postponedUpdates.add(new tk0(posNew, currentListSize - posOld, false));
                    } else {
                        // The source's current index comes from its stored distance from the end,
                        // and the item then moves to posOld.
                        int updatedOldPos = currentListSize - update.b - 1;
                        batchingCallback.onMoved(updatedOldPos, posOld);
                        if ((status & 4) != 0) {
                            // also changed, dispatch change
                            Object newData = this.callback.k(oldPos, posNew);
                            batchingCallback.onChanged(posOld, 1, newData);
                        }
                    }
                } else { // this is a real insertion
                    // Inserting at posOld puts the item just before the items already handled.
                    batchingCallback.onInserted(posOld, 1);
                    currentListSize++;
                }
            }
            // Along a diagonal, positions pair one to one, and only flag-2 entries are reported,
            // as changes at their current index posOld.
            posOld = snake.a;
            posNew = snake.b;
            for (int j = 0; j < snake.c; j++) {
                if ((this.oldToNewMapping[posOld] & 0b1111) == 2) {
                    Object newData = this.callback.k(posOld, posNew);
                    batchingCallback.onChanged(posOld, 1, newData);
                }
                posOld++;
                posNew++;
            }
            // Both cursors return to the diagonal's start, so the gap before it ends here when the
            // next, earlier diagonal is processed.
            posOld = snake.a;
            posNew = snake.b;
        }
        // Flushes the last batched event, which the batching callback otherwise still holds.
        batchingCallback.dispatchLastEvent();
    }
    /**
     * Each array must hold at least the list size it maps. Both are zeroed here, so earlier
     * contents are lost and 0 reads as no match.
     */
    public DiffCalculator(final Coroutines callback, final ArrayList items, final int[] oldToNew, final int[] newToOld) {
        this.items = items;
        this.oldToNewMapping = oldToNew;
        this.newToOldMapping = newToOld;
        Arrays.fill(oldToNew, 0);
        Arrays.fill(newToOld, 0);
        this.callback = callback;
        // The sentinel diagonal and the dispatch both rely on these two sizes.
        this.oldSize = callback.w();
        this.newSize = callback.v();
        this.detectMoves = true; // moves are always detected
        qk0 initialSnake;
        if (items.isEmpty()) {
            initialSnake = null;
        } else {
            initialSnake = (qk0) items.get(0);
        }
        // A zero-length diagonal at (0, 0) is prepended unless one already starts there, and one
        // at (oldSize, newSize) is appended. This way the loops below also visit the gaps before
        // the first and after the last real diagonal.
        if (initialSnake == null || initialSnake.a != 0 || initialSnake.b != 0) {
            items.add(0, new qk0(0, 0, 0));
        }
        items.add(new qk0(this.oldSize, this.newSize, 0));
        for (Object item : items) {
            qk0 snake = (qk0) item;
            for (int offset = 0; offset < snake.c; offset++) {
                int oldListPos = snake.a + offset;
                int newListPos = snake.b + offset;
                int changeFlag;
                boolean contentsSame = callback.b(oldListPos, newListPos);
                if (contentsSame) {
                    changeFlag = 0b1;   // not changed
                } else {
                    changeFlag = 0b10;  // changed
                }
                // Position and flag share one int: old 3 matched unchanged to new 5 stores (5 <<
                // 4) | 1 = 81 in oldToNew[3] and (3 << 4) | 1 = 49 in newToOld[5].
                oldToNew[oldListPos] = (newListPos << 4) | changeFlag;
                newToOld[newListPos] = (oldListPos << 4) | changeFlag;
            }
        }

        if (this.detectMoves) {
            // pair each unmatched old position with an unmatched new position
            int posOld = 0;
            for (Object item : items) {
                qk0 snake = (qk0) item;
                while (posOld < snake.a) {
                    // this is a removal, look for a matching addition
                    if (oldToNew[posOld] == 0) { // no snake
                        int posNew = 0;
                        searchAdd:
                        for (Object nextItem : items) {
                            qk0 nextSnake = (qk0) nextItem;
                            // Candidates are new positions in the gap before each diagonal that
                            // nothing has claimed yet.
                            while (posNew < nextSnake.b) {
                                if (newToOld[posNew] == 0) {
                                    // The first candidate for which c returns true wins, and b
                                    // then picks flag 8 or 4. Each unmatched old position may scan
                                    // every new gap, so the search is quadratic in the worst case.
                                    boolean matching = callback.c(posOld, posNew);
                                    if (matching) {
                                        int changeFlag;
                                        boolean contentsSame = callback.b(posOld, posNew);
                                        if (contentsSame) {
                                            changeFlag = 0b1000; // moved, not changed
                                        } else {
                                            changeFlag = 0b100;  // moved and changed
                                        }
                                        oldToNew[posOld] = (posNew << 4) | changeFlag;
                                        newToOld[posNew] = (posOld << 4) | changeFlag;
                                        break searchAdd;
                                    }
                                }
                                posNew++;
                            }
                            // Jumps past the diagonal so its matched new positions aren't tested.
                            posNew = nextSnake.b + nextSnake.c;
                        }
                    }
                    posOld++;
                }
                // Moves the old cursor past this diagonal to the start of the next gap.
                posOld = snake.a + snake.c;
            }
        }
    }
}
