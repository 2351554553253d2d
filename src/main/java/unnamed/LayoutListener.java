package unnamed;

import android.graphics.Point;
import android.view.View;
import kotlin.jvm.functions.Function0;

/**
 * Before API 30 (see StateHolder2.addLayoutListener): keeps the window origin of a kind 6 holder up
 * to date from the target view's window. Every layout of the view calls onLayout; a moved window
 * also calls onChange.
 */
public final class LayoutListener implements View.OnLayoutChangeListener {
    public final Function0 onLayout;
    public final View targetView;
    public final StateHolder2 holder;
    public final Function0 onChange;

    public LayoutListener(Function0 onLayout, View targetView, StateHolder2 holder, Function0 onChange) {
        this.onLayout = onLayout;
        this.targetView = targetView;
        this.holder = holder;
        this.onChange = onChange;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        onLayout.invoke();
        int[] location = new int[2];
        targetView.getRootView().getLocationOnScreen(location);
        Point origin = (Point) holder.secondary;
        if (origin.x != location[0] || origin.y != location[1]) {
            origin.set(location[0], location[1]);
            onChange.invoke();
        }
    }
}
