/*
 * Lets a horizontal RecyclerView draw beyond its own bounds while a visible CandidateReadingLayout
 * child shows both its yomi and text views. updateClipBounds turns off clipChildren on the
 * RecyclerView and on its wrap_content ancestors, up to the first ancestor whose height is not
 * wrap_content. It then sets the RecyclerView's clip rect to that ancestor's padded area, and in
 * every other case calls ClipBoundsManager.restoreClipBounds. Each unclipped ancestor is
 * reference-counted in the static map ClipBoundsManager.clipChildCounts, which all helpers share,
 * so its original clipChildren comes back only when the last helper holding it lets go.
 */
package unnamed;

import kotlin.ranges.IntRange;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.adapters.CandidateReadingLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import kotlin.collections.IntIterator;

public final class ClipBoundsHelper {
    public final RecyclerView recyclerView;
    /**
     * The RecyclerView's top measured inside the ancestor that bounds the clip: its own top plus
     * the top of each wrap_content ancestor in between.
     */
    public int offsetTop;
    /**
     * Top padding of that bounding ancestor, recorded on each update that extends the clip.
     */
    public int paddingTop;
    /**
     * The clip bounds the RecyclerView had at construction, or null if it had none.
     */
    public final Rect originalClipBounds;
    /**
     * The views this helper has switched to clipChildren false and counted in
     * ClipBoundsManager.clipChildCounts, the RecyclerView included. Each appears once, in
     * insertion order.
     */
    public final LinkedHashSet unclippedParents;
    /**
     * Once true, updateClipBounds returns at once and changes nothing.
     */
    public boolean released;
    public final ViewTreeObserver viewTreeObserver;
    public final GlobalLayoutDispatcher globalLayoutListener;
    public final ViewAttachListener attachListener;
    public final LayoutChangeListener2 childListener;

    public ClipBoundsHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        Rect clipBounds = recyclerView.getClipBounds();
        this.originalClipBounds = clipBounds != null ? new Rect(clipBounds) : null;
        this.unclippedParents = new LinkedHashSet();
        ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
        this.viewTreeObserver = viewTreeObserver;
        this.globalLayoutListener = new GlobalLayoutDispatcher(this, (byte) 1);
        this.attachListener = new ViewAttachListener(this, (byte) 0);
        this.childListener = new LayoutChangeListener2(this);
        // Each of the three listeners is given this helper. The observer is fetched once and kept
        // in a field.
        viewTreeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
        recyclerView.addOnAttachStateChangeListener(this.attachListener);
        recyclerView.addOnChildAttachStateChangeListener(this.childListener);
    }

    /**
     * The view argument is left out of the scan, so it can never be the child that keeps the clip
     * extended. The scan stops at the first child that qualifies. If no child qualifies, the clip
     * is restored instead.
     */
    public final void updateClipBounds(View view) {
        ViewGroup viewGroup;
        if (this.released) {
            return;
        }
        IdentityHashMap trackers = ClipBoundsManager.pendingTrackers;
        RecyclerView recyclerView = this.recyclerView;
        LinearLayoutManager linearLayoutManager = null;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. Vertical lists, other layout managers
        // and a null layout manager all go straight to restoring the clip.
        if (linearLayoutManager != null && linearLayoutManager.getOrientation() == 0) {
            Iterable range = KeyboardUtils.intRangeUntil(0, recyclerView.getChildCount());
            // With no children the range is empty, so the scan is skipped and the clip is
            // restored.
            if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                Iterator it = range.iterator();
                while (it.hasNext()) {
                    View childAt = recyclerView.getChildAt(((IntIterator) it).nextInt());
                    if (childAt != view) {
                        IdentityHashMap identityHashMap = ClipBoundsManager.pendingTrackers;
                        // A child qualifies only if it is a CandidateReadingLayout that is VISIBLE
                        // (0) and whose yomi and text views both exist and are VISIBLE. Any other
                        // child is passed over and the scan moves on to the next one.
                        if (childAt instanceof CandidateReadingLayout) {
                            CandidateReadingLayout candidateReadingLayout = (CandidateReadingLayout) childAt;
                            if (candidateReadingLayout.getVisibility() == 0) {
                                int yomiViewId = R.id.suggestion_item_yomi_text_view;
                                View findViewById = childAt.findViewById(yomiViewId);
                                if (findViewById != null && findViewById.getVisibility() == 0) {
                                    int textViewId = R.id.suggestion_item_text_view;
                                    View findViewById2 = childAt.findViewById(textViewId);
                                    if (findViewById2 != null && findViewById2.getVisibility() == 0) {
                                        ViewParent parent = recyclerView.getParent();
                                        View container = (View) (parent instanceof ViewGroup ? parent : null);
                                        // Without a ViewGroup parent, for example when the
                                        // RecyclerView has been removed from its parent, there is
                                        // no area to clip against, so the clip is restored.
                                        if (container == null) {
                                            ClipBoundsManager.restoreClipBounds(recyclerView);
                                            return;
                                        }
                                        ArrayList parents = ArrayUtils.arrayListOf(new ViewGroup[]{recyclerView});
                                        this.offsetTop = recyclerView.getTop();
                                        // Walk up through wrap_content parents, summing their top offsets.
                                        while (true) {
                                            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                                            // -2 is WRAP_CONTENT. The walk stops at the first
                                            // ancestor that has another height, has no layout
                                            // params, or has a parent that is not a ViewGroup.
                                            // That ancestor becomes the bounding container.
                                            if (layoutParams == null || layoutParams.height != -2) {
                                                break;
                                            }
                                            ViewParent parent2 = container.getParent();
                                            if (parent2 instanceof ViewGroup) {
                                                viewGroup = (ViewGroup) parent2;
                                            } else {
                                                viewGroup = null;
                                            }
                                            if (viewGroup == null) {
                                                break;
                                            }
                                            parents.add(container);
                                            // Each wrap_content ancestor adds its own top, because
                                            // it sits inside the next one up.
                                            this.offsetTop = container.getTop() + this.offsetTop;
                                            container = viewGroup;
                                        }
                                        // The bounding container is unclipped too, but its top is
                                        // not added, since the offsets are measured inside it.
                                        parents.add(container);
                                        LinkedHashSet linkedHashSet = this.unclippedParents;
                                        // Ancestors held from the previous update that are no
                                        // longer in the chain are gathered into a separate list
                                        // first, so the set is not changed while it is being
                                        // iterated.
                                        Iterable iterable = CollectionUtils.toList(linkedHashSet);
                                        ArrayList arrayList = new ArrayList();
                                        for (Object obj : iterable) {
                                            ViewGroup viewGroup2 = (ViewGroup) obj;
                                            if (!parents.contains(viewGroup2)) {
                                                arrayList.add(obj);
                                            }
                                        }
                                        Iterator it2 = arrayList.iterator();
                                        while (it2.hasNext()) {
                                            ViewGroup viewGroup3 = (ViewGroup) it2.next();
                                            linkedHashSet.remove(viewGroup3);
                                            // Each release lowers the shared count. The release
                                            // that brings it to zero restores the clipChildren
                                            // value recorded when the view was first unclipped,
                                            // then drops the entry.
                                            IdentityHashMap identityHashMap2 = ClipBoundsManager.clipChildCounts;
                                            ClipState clipState = (ClipState) identityHashMap2.get(viewGroup3);
                                            if (clipState != null) {
                                                int refCount = clipState.refCount - 1;
                                                clipState.refCount = refCount;
                                                if (refCount == 0) {
                                                    viewGroup3.setClipChildren(clipState.clipChildren);
                                                    identityHashMap2.remove(viewGroup3);
                                                }
                                            }
                                        }
                                        Iterator it3 = parents.iterator();
                                        while (it3.hasNext()) {
                                            ViewGroup viewGroup4 = (ViewGroup) it3.next();
                                            // add returns false for a view this helper already
                                            // holds, so one helper counts a given ancestor at most
                                            // once across repeated updates.
                                            if (linkedHashSet.add(viewGroup4)) {
                                                IdentityHashMap identityHashMap3 = ClipBoundsManager.clipChildCounts;
                                                ClipState clipState2 = (ClipState) identityHashMap3.get(viewGroup4);
                                                if (clipState2 == null) {
                                                    // The first holder stores the view's current
                                                    // clipChildren value for restoring later. Later
                                                    // holders only raise the count.
                                                    identityHashMap3.put(viewGroup4, new ClipState(viewGroup4.getClipChildren()));
                                                } else {
                                                    clipState2.refCount++;
                                                }
                                                viewGroup4.setClipChildren(false);
                                            }
                                        }
                                        this.paddingTop = container.getPaddingTop();
                                        // Example: the RecyclerView sits at top 40 inside a
                                        // wrap_content FrameLayout at top 10, inside a container
                                        // with height 200, paddingTop 8 and paddingBottom 12.
                                        // offsetTop is 50, so the rect runs from 8 - 50 = -42 to
                                        // 200 - 12 - 50 = 138, letting the list draw 42 pixels
                                        // above its own top, up to the container's padding edge.
                                        recyclerView.setClipBounds(new Rect(0, container.getPaddingTop() - this.offsetTop, recyclerView.getWidth(), (container.getHeight() - container.getPaddingBottom()) - this.offsetTop));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ClipBoundsManager.restoreClipBounds(recyclerView);
    }
}
