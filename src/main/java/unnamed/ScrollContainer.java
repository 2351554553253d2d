package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The container of UnifiedKeyboardSettingsFragment's preview frame while editing: the frame keeps
 * the target orientation's screen width and can be panned sideways, as in the normal layout.
 * availableHeight is the height the container has, which bounds how far KeyboardLayoutView lets
 * the keyboard move.
 */
public final class ScrollContainer extends HorizontalScrollView {
    public float availableHeight;

    public ScrollContainer(Context context, View frame, int width) {
        super(context);
        this.setHorizontalScrollBarEnabled(false);
        this.setFillViewport(true);
        this.addView(frame, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.availableHeight = h;
    }
}
