/*
 * Diffs two list snapshots off the main thread and posts a DiffCalculator built from the result to
 * the differ's main-thread executor. An anonymous Coroutines adapter wraps both lists and the item
 * callback. A DiffUtil.Callback forwards to that adapter. The diagonals read by reflection from
 * DiffUtil's result are copied as qk0 runs. The same adapter object is passed into DiffCalculator
 * with those runs.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AsyncListDiffer's background diff of one submitted list: compares previousList with newList
 * through the differ's item callback and hands the result to the main thread, where TaskRunnable2
 * kind 5 commits newList unless a later list was submitted. The served DiffUtil finds the runs of
 * matching items.
 */
public final class ListCommit implements Runnable {
    public final AsyncListDiffer differ;
    public final List previousList;
    public final List newList;
    public final int generation;
    public final Runnable commitCallback;

    public ListCommit(AsyncListDiffer differ, List previousList, List newList, int generation, Runnable commitCallback) {
        this.differ = differ;
        this.previousList = previousList;
        this.newList = newList;
        this.generation = generation;
        this.commitCallback = commitCallback;
    }

    @Override
    public void run() {
        // mConfig.second is cast to ItemDiffCallback2, so a differ configured with another
        // callback type fails here with a ClassCastException on the background thread.
        ItemDiffCallback2 itemCallback = (ItemDiffCallback2) this.differ.mConfig.second;
        Coroutines lists = new Coroutines() {
            @Override
            public int w() {
                return previousList.size();
            }

            @Override
            public int v() {
                return newList.size();
            }

            // Null items match only each other.
            @Override
            public boolean c(int oldPosition, int newPosition) {
                Object oldItem = previousList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                return oldItem != null && newItem != null ? itemCallback.areItemsTheSame(oldItem, newItem) : oldItem == newItem;
            }

            @Override
            public boolean b(int oldPosition, int newPosition) {
                Object oldItem = previousList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                return oldItem != null && newItem != null ? itemCallback.areContentsTheSame(oldItem, newItem) : oldItem == newItem;
            }

            @Override
            public Object k(int oldPosition, int newPosition) {
                Object oldItem = previousList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                // A payload is asked of the item callback only when both items are non-null; a
                // null on either side gives no payload.
                return oldItem != null && newItem != null ? itemCallback.getChangePayload(oldItem, newItem) : null;
            }
        };
        // The single-argument calculateDiff also detects moves. This callback has no
        // getChangePayload, so payloads come only from the adapter's k.
        DiffUtil.DiffResult served = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return lists.w();
            }

            @Override
            public int getNewListSize() {
                return lists.v();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return lists.c(oldPosition, newPosition);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return lists.b(oldPosition, newPosition);
            }
        });
        // The served result's diagonals (a package-private type) become qk0 runs; its empty edge
        // runs are left out, since DiffCalculator adds its own.
        ArrayList diagonals = new ArrayList();
        // LibraryAccess.get reads fields by name, so this needs DiffResult to keep mDiagonals and
        // each diagonal to keep integer x, y and size fields. A diagonal with x 2, y 0 and size 3
        // means old items 2 to 4 match new items 0 to 2.
        for (Object diagonal : (List) LibraryAccess.get(served, DiffUtil.DiffResult.class, "mDiagonals")) {
            int size = (Integer) LibraryAccess.get(diagonal, diagonal.getClass(), "size");
            if (size > 0) {
                diagonals.add(new qk0((Integer) LibraryAccess.get(diagonal, diagonal.getClass(), "x"), (Integer) LibraryAccess.get(diagonal, diagonal.getClass(), "y"), size));
            }
        }
        // Both int arrays start zero-filled, with one slot per old item and one per new item,
        // sized by w and v.
        DiffCalculator result = new DiffCalculator(lists, diagonals, new int[lists.w()], new int[lists.v()]);
        // The commit step is posted with kind 5 and this runnable, so newList, generation and
        // commitCallback stay reachable from the main thread.
        this.differ.mMainThreadExecutor.execute(new TaskRunnable2(result, this, (byte) 5));
    }
}
