package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An item whose container grows to fit its content (layout mode 1 with a wrap-content width), with
 * a badge over its anchor view; LayoutChangeDispatcher (kind 4) keeps both in step with the content.
 */
public class ExpandableItemView extends FrameLayout {
    public View containerView;
    public View anchorView;
    public View contentView;
    public AnchoredDrawable badge;
    public int layoutMode;
    public int desiredWidth;
    public int maxWidth;
    public int horizontalPadding;

    public ExpandableItemView(Context context) {
        super(context);
    }
}
