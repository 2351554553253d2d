/*
 * Content frame that lets its ToolbarController handle key events first and closes panel 0 when a
 * touch goes down well outside the frame, consuming that touch. All other events follow the normal
 * ContentFrameLayout path.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DismissableContentFrame extends ContentFrameLayout {
    public final ToolbarController host;

    public DismissableContentFrame(ToolbarController toolbarController, androidx.appcompat.view.ContextThemeWrapper parentRef) {
        super(parentRef);
        this.host = toolbarController;
    }

    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        ToolbarController toolbarController = this.host;
        // Keys the controller consumes never reach the normal view dispatch.
        if (toolbarController.dispatchKeyEvent(keyEvent)) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ToolbarController toolbarController = this.host;
        // Only ACTION_DOWN (0) is checked; moves, ups and other actions pass straight to the
        // superclass.
        if (motionEvent.getAction() != 0) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // A touch down outside the frame closes the panel.
        if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
            toolbarController.closePanel(toolbarController.getPanelState(0), true);
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setBackgroundResource(int i) {
        // The drawable is resolved through ContextHelper from this view's context and then set as
        // the background.
        setBackgroundDrawable(ContextHelper.getDrawable(getContext(), i));
    }
}
