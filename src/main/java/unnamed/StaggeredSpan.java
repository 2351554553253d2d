/*
 * Serves two unrelated jobs depending on the constructor. Built with a StaggeredGridLayoutManager
 * and an index, it is one span of that layout: views holds its views, and cachedStart and
 * cachedEnd cache its lines, with Integer.MIN_VALUE meaning not yet computed. Built with no
 * arguments, owner is a pool of five reusable SpanEntry objects, views holds weighted samples
 * capped at a total length of 2000, and getMedianLine returns their weighted median. Most methods
 * cast owner for one mode only.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

public final class StaggeredSpan {
    /**
     * Sort orders for the sample list: append keeps it in ORDER_ASC and getMedianLine in
     * ORDER_DESC.
     */
    public static final SpanOrdering ORDER_ASC;
    public static final SpanOrdering ORDER_DESC;
    public final Object owner;
    // Holds the span index when owned by a layout manager, otherwise the number of pooled entries.
    public int poolSize;
    public int totalLength;
    public final ArrayList views;

    static {
        ORDER_ASC = new SpanOrdering((byte) 10);
        ORDER_DESC = new SpanOrdering((byte) 11);
    }

    public StaggeredSpan(StaggeredGridLayoutManager layoutManager, int index) {
        this.owner = layoutManager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.totalLength = 0;
        this.poolSize = index;
    }

    public void updateEndCache() {
        ArrayList arrayList = this.views;
        View view = (View) arrayList.get(arrayList.size() - 1);
        CustomLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
        // Caches r.d of the last view; an empty list throws here, so callers check size first as
        // getEndLine does.
        this.cachedEnd = ((StaggeredGridLayoutManager) this.owner).r.d(view);
        layoutParams.getClass();
    }

    public StaggeredSpan() {
        this.owner = new SpanEntry[5];
        this.views = new ArrayList();
        this.cachedStart = -1;
    }

    public void append(int i, float f) {
        SpanEntry[] spanEntryArr = (SpanEntry[]) this.owner;
        int i2 = this.cachedStart;
        ArrayList arrayList = this.views;
        // In sample mode cachedStart records the current sort: 1 for ORDER_ASC, 0 for ORDER_DESC.
        // Any other value, such as the initial -1, forces a sort.
        if (i2 != 1) {
            Collections.sort(arrayList, ORDER_ASC);
            this.cachedStart = 1;
        }
        SpanEntry spanEntry;
        // Reuses the most recently pooled entry when one exists; poolSize starts at 0 in sample
        // mode.
        if (this.poolSize > 0) {
            int i3 = this.poolSize - 1;
            this.poolSize = i3;
            spanEntry = spanEntryArr[i3];
        } else {
            spanEntry = new SpanEntry();
        }
        int i4 = this.cachedEnd;
        this.cachedEnd = i4 + 1;
        spanEntry.sequence = i4;
        spanEntry.length = i;
        spanEntry.value = f;
        arrayList.add(spanEntry);
        this.totalLength += i;
        // Trims from the front. With 1990 stored, adding 30 gives 2020 and an excess of 20. A
        // first entry of 15 is removed and pooled, leaving 2005, and the next first entry of 40 is
        // cut to 35, leaving exactly 2000.
        while (this.totalLength > 2000) {
            int excess = this.totalLength - 2000;
            spanEntry = (SpanEntry) arrayList.get(0);
            if (spanEntry.length <= excess) {
                this.totalLength -= spanEntry.length;
                arrayList.remove(0);
                int i5 = this.poolSize;
                // Entries removed while the pool already holds five are dropped.
                if (i5 < 5) {
                    this.poolSize = i5 + 1;
                    spanEntryArr[i5] = spanEntry;
                }
            } else {
                spanEntry.length -= excess;
                this.totalLength -= excess;
            }
        }
    }

    /**
     * In layout mode this is the cached end line; in sample mode it is the sequence number given
     * to the next appended entry.
     */
    public int cachedEnd;
    public int cachedStart;

    public void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.totalLength = 0;
    }

    public int findLastPosition() {
        boolean z = ((StaggeredGridLayoutManager) this.owner).w;
        ArrayList arrayList = this.views;
        // The owner's w flag decides which end of views is scanned first; findFirstPosition uses
        // the opposite direction.
        if (z) {
            return findVisiblePositionInRange(arrayList.size() - 1, -1);
        }
        return findVisiblePositionInRange(0, arrayList.size());
    }

    public int findFirstPosition() {
        boolean z = ((StaggeredGridLayoutManager) this.owner).w;
        ArrayList arrayList = this.views;
        if (z) {
            return findVisiblePositionInRange(0, arrayList.size());
        }
        return findVisiblePositionInRange(arrayList.size() - 1, -1);
    }

    public int findVisiblePositionInRange(int i, int i2) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.owner;
        int m = staggeredGridLayoutManager.r.m();
        int i3 = staggeredGridLayoutManager.r.i();
        // Walks from the start index toward the end index, exclusive, in whichever direction it
        // lies, returning -1 if no view qualifies.
        int i4 = i2 > i ? 1 : -1;
        while (i != i2) {
            boolean z;
            boolean z2;
            View view = (View) this.views.get(i);
            int g = staggeredGridLayoutManager.r.g(view);
            int d = staggeredGridLayoutManager.r.d(view);
            if (g <= i3) {
                z = true;
            } else {
                z = false;
            }
            if (d >= m) {
                z2 = true;
            } else {
                z2 = false;
            }
            // A view qualifies when its g is at most i() and its d at least m(), yet it extends
            // past one of them. With m() 0 and i() 1000, a view from -50 to 100 qualifies, while
            // one from 10 to 200 is skipped.
            if (z && z2 && (g < m || d > i3)) {
                return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            }
            i += i4;
        }
        return -1;
    }

    public int getEndLine(int i) {
        int i2 = this.cachedEnd;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        } else if (this.views.size() == 0) {
            return i;
        } else {
            updateEndCache();
            return this.cachedEnd;
        }
    }

    public View findFocusableView(int i, int i2) {
        View view = null;
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.owner;
        int size;
        ArrayList arrayList;
        // With i2 of -1 the scan runs forward from the first view, otherwise backward from the
        // last. It keeps the furthest run of consecutive focusable views and stops at a
        // non-focusable view or one whose position reaches i as w decides. It returns null if the
        // first view checked stops it.
        if (i2 == -1) {
            size = this.views.size();
            int i3 = 0;
            while (i3 < size) {
                arrayList = this.views;
                View view3 = (View) arrayList.get(i3);
                if ((staggeredGridLayoutManager.w && ((RecyclerView.LayoutParams) view3.getLayoutParams()).getViewLayoutPosition() <= i) || (!staggeredGridLayoutManager.w && ((RecyclerView.LayoutParams) view3.getLayoutParams()).getViewLayoutPosition() >= i)) {
                    break;
                } else if (view3.hasFocusable()) {
                    i3++;
                    view = view3;
                } else {
                    break;
                }
            }
        } else {
            size = this.views.size() - 1;
            while (size >= 0) {
                arrayList = this.views;
                View view4 = (View) arrayList.get(size);
                if ((staggeredGridLayoutManager.w && ((RecyclerView.LayoutParams) view4.getLayoutParams()).getViewLayoutPosition() >= i) || (!staggeredGridLayoutManager.w && ((RecyclerView.LayoutParams) view4.getLayoutParams()).getViewLayoutPosition() <= i)) {
                    break;
                } else if (view4.hasFocusable()) {
                    size--;
                    view = view4;
                } else {
                    break;
                }
            }
        }
        return view;
    }

    public float getMedianLine() {
        if (this.cachedStart != 0) {
            Collections.sort(this.views, ORDER_DESC);
            this.cachedStart = 0;
        }
        // Sums lengths along the ORDER_DESC list and returns the value of the entry where the sum
        // first reaches half the total. For example, lengths 30, 30 and 40 give a half of 50,
        // which is reached at the second entry.
        float f = ((float) this.totalLength) * 0.5f;
        int size = this.views.size();
        int i = 0;
        int i2 = 0;
        while (i2 < size) {
            SpanEntry spanEntry = (SpanEntry) this.views.get(i2);
            i += spanEntry.length;
            if (((float) i) >= f) {
                return spanEntry.value;
            }
            i2++;
        }
        // An empty list has no median and yields NaN.
        if (this.views.isEmpty()) {
            return Float.NaN;
        }
        ArrayList arrayList = this.views;
        return ((SpanEntry) arrayList.get(arrayList.size() - 1)).value;
    }

    public int getStartLine(int i) {
        // Uses the same caching as getEndLine, reading g of the first view and returning the
        // fallback argument when there are no views.
        int i2 = this.cachedStart;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        if (this.views.size() == 0) {
            return i;
        }
        View view = (View) this.views.get(0);
        CustomLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
        this.cachedStart = ((StaggeredGridLayoutManager) this.owner).r.g(view);
        layoutParams.getClass();
        return this.cachedStart;
    }
}
