/*
 * Scroll listener whose mode byte picks one of three reactions: 0 redraws a dialog list's
 * dividers, 1 recomputes a scrollbar painter's thumb visibility, positions and sizes, and any
 * other value invalidates a fast-scroller view. target must be of the class that matches the mode,
 * or the cast throws ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.RecyclerViewFastScroller;

public final class ScrollCallback extends RecyclerView.OnScrollListener {

    public final Object target;
    public final byte mode;

    public ScrollCallback(Object target, byte mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          switch (this.mode) {
              case 0:
                   DialogRecyclerView dialogRecyclerView = (DialogRecyclerView) this.target;
                   dialogRecyclerView.invalidateDividers();
                   return;
              case 1:
                   ScrollbarPainter fastScroller = (ScrollbarPainter) this.target;
                   int computeHScrollOffset = recyclerView.computeHorizontalScrollOffset();
                   int computeVScrollOffset = recyclerView.computeVerticalScrollOffset();
                   int minTrackSize = fastScroller.minTrackSize;
                   int verticalRange = fastScroller.recyclerView.computeVerticalScrollRange();
                   int verticalTrackHeight = fastScroller.verticalTrackHeight;
                   // A bar shows only when the content is longer than the track and the track is
                   // at least minTrackSize; ranges come from the painter's own RecyclerView, while
                   // offsets come from the view passed in.
                   fastScroller.verticalVisible = verticalRange - verticalTrackHeight > 0 && verticalTrackHeight >= minTrackSize;
                   int horizontalRange = fastScroller.recyclerView.computeHorizontalScrollRange();
                   int horizontalTrackWidth = fastScroller.horizontalTrackWidth;
                   fastScroller.horizontalVisible = horizontalRange - horizontalTrackWidth > 0 && horizontalTrackWidth >= minTrackSize;
                   boolean showVertical = fastScroller.verticalVisible;
                   if (!(showVertical || fastScroller.horizontalVisible)) {
                       // With neither bar needed, the painter returns to state 0 unless it is
                       // already there.
                       if (fastScroller.state != 0) {
                           fastScroller.setState(0);
                       }
                   } else {
                       if (showVertical) {
                           // For example, track 400, offset 600 and range 1600 give (200 + 600) *
                           // 400 / 1600 = 200.
                           fastScroller.verticalThumbPosition = (int) (((((float) verticalTrackHeight) / 2.0f) + ((float) computeVScrollOffset)) * ((float) verticalTrackHeight) / ((float) verticalRange));
                           // The thumb length scales the track by track/range and is capped at the
                           // track, using integer division: 400 * 400 / 1600 = 100.
                           fastScroller.verticalThumbHeight = Math.min(verticalTrackHeight, (verticalTrackHeight * verticalTrackHeight) / verticalRange);
                       }
                       if (fastScroller.horizontalVisible) {
                           fastScroller.horizontalThumbPosition = (int) (((((float) horizontalTrackWidth) / 2.0f) + ((float) computeHScrollOffset)) * ((float) horizontalTrackWidth) / ((float) horizontalRange));
                           fastScroller.horizontalThumbWidth = Math.min(horizontalTrackWidth, (horizontalTrackWidth * horizontalTrackWidth) / horizontalRange);
                       }
                       byte b = fastScroller.state;
                       // Only states 0 and 1 move to state 1; any other state is left unchanged.
                       if (b == 0 || b == 1) {
                           fastScroller.setState(1);
                       }
                   }
                   return;
              default:
                   RecyclerViewFastScroller recyclerViewFastScroller = (RecyclerViewFastScroller) this.target;
                   recyclerViewFastScroller.invalidate();
          }
    }
}
