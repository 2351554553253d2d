package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/**
 * Holds the keyboard while the user resizes it by its edge handles: the docked keyboard by its
 * height, the floating one by height and width. The sizes are in dp and percent of the screen
 * width; the callbacks get the size when a drag ends.
 */
public final class ResizableKeyboardView extends FrameLayout {
    public enum Mode {
        DOCKED,
        FLOATING
    }

    /** Told the new docked size (a KeyEventSink) or floating size (a FloatingKeyboardSize). */
    public static final class Callbacks {
        public final SingleArgFunction onDockedResized;
        public final SingleArgFunction onFloatingResized;

        public Callbacks(SingleArgFunction onDockedResized, SingleArgFunction onFloatingResized) {
            this.onDockedResized = onDockedResized;
            this.onFloatingResized = onFloatingResized;
        }
    }

    public final Callbacks callbacks;
    public Mode mode = Mode.DOCKED;
    public KeyEventSink keyEventSink;
    public FloatingKeyboardSize floatingSize;
    public Function0 boundsProvider = () -> {
        View layout = currentLayout();
        return new Rect(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
    };

    public ResizableKeyboardView(Context context, Callbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
    }

    /** The keyboard being resized: the first child, or this view while it has none. */
    public final View currentLayout() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    /** The width in px that [layout] takes: its own, else the whole screen. */
    public final int widthFor(View layout) {
        return layout.getWidth() > 0 ? layout.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** The width in px kept between 32 percent and the whole of the screen. */
    public final int clampWidth(float widthPx) {
        int screen = getResources().getDisplayMetrics().widthPixels;
        return KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(widthPx), screen * 32 / 100, screen);
    }

    public final void setHeight(int heightDp) {
        int height = KeyboardUtils.coerceInInt(heightDp, 60, 420);
        if (mode == Mode.DOCKED) {
            keyEventSink = new KeyEventSink(height);
        } else if (floatingSize != null) {
            floatingSize = new FloatingKeyboardSize(height, floatingSize.widthPercent);
        }
        View layout = currentLayout();
        if (layout != this && layout.getLayoutParams() != null) {
            layout.getLayoutParams().height = RoundingUtils.roundToInt(height * getResources().getDisplayMetrics().density);
            layout.requestLayout();
        }
    }

    /** Sets the floating keyboard's width in px; the docked keyboard keeps the screen width. */
    public final void setWidth(int widthPx) {
        if (mode != Mode.FLOATING || floatingSize == null) {
            return;
        }
        int screen = getResources().getDisplayMetrics().widthPixels;
        floatingSize = new FloatingKeyboardSize(floatingSize.heightDp, widthPx * 100 / screen);
        View layout = currentLayout();
        if (layout != this && layout.getLayoutParams() != null) {
            layout.getLayoutParams().width = widthPx;
            layout.requestLayout();
        }
    }
}
