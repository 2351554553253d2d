/*
 * A static facade that picks a ViewPropertyImpl when the class loads: ViewTransformUtils on API 29
 * and above, the base implementation below. The static setters delegate to it. It also creates
 * AnimatedProperty objects, keeping only the translationAlpha one.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewPropertyHelper {
    /**
     * Public and not final, so assigning it changes the target of every later call.
     */
    public static ViewPropertyImpl impl;
    public static final AnimatedProperty TRANSLATION_ALPHA;

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setLeftOffset(View view, int offset) {
        impl.setLeftOffset(view, offset);
    }

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewTransformUtils();
        } else {
            impl = new ViewPropertyImpl();
        }

        TRANSLATION_ALPHA = new AnimatedProperty(Float.class, "translationAlpha", (byte) 11);
        // Built and not kept; only its constructor runs.
        new AnimatedProperty(Rect.class, "clipBounds", (byte) 12);
    }
}
