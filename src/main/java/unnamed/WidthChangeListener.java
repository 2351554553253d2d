/*
 * Calls a callback with the view each time its measured width changes to a new positive value. It
 * unregisters itself at the first global layout whose width equals the last width reported.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class WidthChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final SingleArgFunction onWidthChanged;
    public Integer lastWidth;

    public WidthChangeListener(View view, SingleArgFunction onWidthChanged) {


        this.view = view;
        this.onWidthChanged = onWidthChanged;
    }

    public void onGlobalLayout() {

        View target = this.view;
        // Once a width is recorded, a layout pass with the same width ends listening. For example,
        // widths 0, 300, 300 report once at 300 and then remove the listener.
        if (this.lastWidth != null) {
            int width = target.getMeasuredWidth();
            if (this.lastWidth == width) {
                target.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
                return;
            }
        }

        // Layouts with a zero width or height are skipped, so the callback never receives an
        // unmeasured view.
        if (target.getMeasuredWidth() > 0 && target.getMeasuredHeight() > 0) {
            Integer previousWidth = this.lastWidth;
            int width = target.getMeasuredWidth();
            if (previousWidth == null || previousWidth != width) {
                this.lastWidth = target.getMeasuredWidth();
                this.onWidthChanged.invoke(target);
            }
        }

    }
}
