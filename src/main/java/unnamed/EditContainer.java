package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame that holds the floating keyboard's keys. While the keyboard is being moved or resized
 * the keys take no touches: they go to the floating keyboard view's edit frame.
 */
public final class EditContainer extends FrameLayout {
    public final FloatingKeyboardView owner;
    /** Set instead of owner for the layout settings preview. */
    public final LayoutController controller;

    public EditContainer(FloatingKeyboardView owner, Context context) {
        super(context);
        this.owner = owner;
        this.controller = null;
    }

    /**
     * The layout settings preview: its keys take no touches; while editing, touches reach the
     * handles on top of it.
     */
    public EditContainer(Context context, LayoutController controller) {
        super(context);
        this.owner = null;
        this.controller = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (owner == null) {
            return !controller.isEditing() || super.onInterceptTouchEvent(event);
        }
        return owner.getEditing() || super.onInterceptTouchEvent(event);
    }
}
