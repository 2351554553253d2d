/*
 * Keeps process-wide, identity-keyed maps of clip trackers for each RecyclerView and clip-children
 * counts for each parent. It restores a RecyclerView's clipping when its tracker is released.
 * Several tracked views can share a parent, and each view's restore takes one count off that
 * parent. The parent gets back its saved clipChildren value only when its count reaches zero.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public abstract class ClipBoundsManager {

    /**
     * Maps each tracked RecyclerView to its ClipBoundsHelper. Identity keys match views by
     * reference, not by equals.
     */
    public static final IdentityHashMap pendingTrackers;
    /**
     * Maps each parent ViewGroup to a ClipState that holds a count and the clipChildren value to
     * put back.
     */
    public static final IdentityHashMap clipChildCounts;

    static {
        pendingTrackers = new IdentityHashMap();
        clipChildCounts = new IdentityHashMap();
    }

    // Undoes the clip changes made for this RecyclerView and detaches its listeners
    public static void restoreClipBounds(RecyclerView view) {
        // Throws NullPointerException for a null view before either map is touched.
        view.getClass();
        // Removing the tracker first makes a repeated call a no-op. released also blocks
        // re-entry while a restore is running.
        ClipBoundsHelper helper = (ClipBoundsHelper)pendingTrackers.remove(view);
        if(helper != null && !helper.released) {
            helper.released = true;
            var attachListener = helper.recyclerView;
            var layoutObserver = helper.viewTreeObserver;
            var clippedParents = helper.unclippedParents;
            // The view stored in the helper gets back the clip bounds saved when tracking began.
            attachListener.setClipBounds(helper.originalClipBounds);
            var iterator = clippedParents.iterator();
            while(iterator.hasNext()) {
                var parent = (ViewGroup)iterator.next();
                var info = (ClipState)clipChildCounts.get(parent);
                if(info != null) {
                    // Each parent this view touched loses one count. For example, with two views
                    // under one parent, the first restore leaves a count of 1 and the second
                    // restores clipChildren and drops the map entry.
                    int childCount = info.refCount - 1;
                    info.refCount = childCount;
                    if(childCount == 0) {
                        parent.setClipChildren(info.clipChildren);
                        clipChildCounts.remove(parent);
                    }
                }
            }
            clippedParents.clear();
            // The stored observer can be dead by now. A dead one is swapped for the view's current
            // observer before the global layout listener is removed.
            if(!layoutObserver.isAlive()) {
                layoutObserver = attachListener.getViewTreeObserver();
            }
            if(layoutObserver.isAlive()) {
                layoutObserver.removeOnGlobalLayoutListener(helper.globalLayoutListener);
            }
            attachListener.removeOnAttachStateChangeListener(helper.attachListener);
            var drawListener2 = helper.childListener;
            attachListener.removeOnChildAttachStateChangeListener(drawListener2);
        }
    }
}
