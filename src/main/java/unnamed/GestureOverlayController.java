package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

/**
 * Moves and resizes the keyboard with the fingers that grab its frame (KeyboardActionHandler kind
 * 0 routes the touches here). overlayView shows the bounds the gesture has reached, lastPointers,
 * within keyboardBounds; a finished gesture hands them to onFinished, a cancelled one goes back to
 * where it started.
 */
public final class GestureOverlayController {
    public final Context context;
    /** The keyboard height in dp that the minimum height starts from. */
    public final int baseHeight;
    /** Told the final bounds when a gesture finishes with its pointers lifted. */
    public final Function1 onFinished;
    public KeyboardBaseView keyboardView;
    public View overlayView;
    public GestureSession gestureSession;
    public Bounds lastPointers;
    /** Whether touches on the move target are the ones ignored. */
    public boolean isMoveTarget;
    public Rect keyboardBounds = new Rect();

    public GestureOverlayController(Context context, int baseHeight, Function1 onFinished) {
        this.context = context;
        this.baseHeight = baseHeight;
        this.onFinished = onFinished;
    }

    public final int dpToPx(int dp) {
        return (int) (dp * this.context.getResources().getDisplayMetrics().density);
    }

    public final int baseHeightDp() {
        return this.baseHeight;
    }

    /** The system navigation bar height in px, 0 when the platform does not say. */
    public final int navBarHeight() {
        Resources resources = this.context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    /**
     * Ends the gesture. A cancelled one (commit false) puts back the bounds the session started
     * from; a committed one hands the reached bounds to onFinished.
     */
    public final void finishGesture(boolean commit) {
        GestureSession session = this.gestureSession;
        this.gestureSession = null;
        if (!commit && session != null && session.initialBounds != null) {
            this.lastPointers = session.initialBounds;
        }
        Bounds bounds = this.lastPointers;
        if (bounds == null) {
            return;
        }
        View overlay = this.overlayView;
        if (overlay != null) {
            updateOverlay(bounds, overlay);
        }
        if (commit) {
            this.onFinished.invoke(bounds);
        }
    }

    /** Places the overlay over bounds, in coordinates relative to keyboardBounds. */
    public final void updateOverlay(Bounds bounds, View overlay) {
        overlay.setTranslationX(bounds.x - this.keyboardBounds.left);
        overlay.setTranslationY(bounds.y - this.keyboardBounds.top);
        ViewGroup.LayoutParams params = overlay.getLayoutParams();
        if (params != null) {
            params.width = bounds.width;
            params.height = bounds.height;
            overlay.setLayoutParams(params);
        }
    }
}
