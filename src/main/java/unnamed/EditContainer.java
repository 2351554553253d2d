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

    public EditContainer(FloatingKeyboardView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return owner.getEditing() || super.onInterceptTouchEvent(event);
    }
}
