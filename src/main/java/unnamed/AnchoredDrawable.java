package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

/** A badge drawn over an anchor view: LayoutChangeDispatcher re-bounds it when the anchor moves. */
public abstract class AnchoredDrawable extends Drawable {
    /** Places the badge over the anchor, inside the custom parent when one is given. */
    public abstract void updateAnchor(View anchor, FrameLayout customParent);
}
