package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The floating symbol panel that KeyboardTouchListener (mode 1) drags: it lays itself out at
 * currentBounds and reports the bounds that a drag ends with through callbacks.
 */
public class SymbolPanelView extends FrameLayout {
    /** What the panel reports to its host. */
    public static final class Callbacks {
        /** Gets the saved form of the bounds that a drag ends with. */
        public final Function1 onBoundsChanged;

        public Callbacks(Function1 onBoundsChanged) {
            this.onBoundsChanged = onBoundsChanged;
        }
    }

    /** The widest the panel's area may be, in px; 0 or less for the screen's width. */
    public Function0 maxWidthProvider = () -> 0;
    /** The window's bounds that the panel is measured in. */
    public Function0 windowBoundsProvider = Rect::new;
    public Callbacks callbacks = new Callbacks(bounds -> kotlin.Unit.INSTANCE);
    /** Where the panel is shown; null until its bounds are first applied. */
    public PanelBounds currentBounds;

    public SymbolPanelView(Context context) {
        this(context, null);
    }

    public SymbolPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int dpToPx(int dp) {
        return RoundingUtils.roundToInt(dp * getResources().getDisplayMetrics().density);
    }

    /** The panel's width in dp: that of its bounds, else its laid-out width. */
    public int currentWidthDp() {
        if (currentBounds != null) {
            return currentBounds.width;
        }
        return RoundingUtils.roundToInt(getWidth() / getResources().getDisplayMetrics().density);
    }

    /** Moves the panel to bounds: its width and its bottom and side offsets. */
    public void applyBounds(PanelBounds bounds) {
        this.currentBounds = bounds;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.width = dpToPx(bounds.width);
            margins.bottomMargin = dpToPx(bounds.bottomOffset);
            margins.leftMargin = bounds.anchoredRight ? 0 : dpToPx(bounds.leftOffset);
            margins.rightMargin = bounds.anchoredRight ? dpToPx(bounds.rightOffset) : 0;
            setLayoutParams(margins);
        }
    }
}
