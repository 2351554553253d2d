package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvino.core.ui.font.KeyboardFontSnapshot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The frame of a floating keyboard panel (the floating keyboard, the cursor pad, the clipboard
 * history): a move band along the top, a content container below it, and, while editing, grab
 * areas on the edges and corners for resizing. Touches on the band, and while editing on the
 * edges, are handed to handleTouchEvent instead of the content. Colours, ink and accent come
 * from the panel colours; dp converts density-independent pixels.
 *
 * The three callbacks are optional: onClose runs on a double tap of the move band, onGrabTouch
 * gets the grabbing touch events (the cursor pad and the clipboard history pass their move and
 * resize gesture, KeyboardActionHandler kinds 5 and 4), and onLongPress runs when the move band
 * is held.
 */
public class KeyboardBaseView extends FrameLayout {
    public static final CandidatePanelColors DEFAULT_COLORS =
            new CandidatePanelColors(0xFFF3F4F6, 0xFFFFFFFF, 0xFF1F2328, 0xFFE1E4E8, 0xFF2F6FEB, 0xFFFFFFFF, 0xFF57606A, false);

    public final Object onClose;
    public final Object onGrabTouch;
    public final Object onLongPress;
    private final FrameLayout contentContainer;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CandidatePanelColors colors = DEFAULT_COLORS;
    private KeyboardFontSnapshot keyboardFont;
    private boolean editing;
    private boolean headerVisible = true;
    private int moveBandHeightDp = 24;
    private long lastBandTapTime;
    private float bandDownX;
    private float bandDownY;
    private boolean bandTap;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            bandTap = false;
            if (onLongPress instanceof Function0) {
                ((Function0) onLongPress).invoke();
            }
        }
    };

    /** flags is kept for the subclasses' constructor calls; a null callback is simply unset. */
    public KeyboardBaseView(Context context, Object onClose, Object onGrabTouch, Object onLongPress, int flags) {
        super(context);
        this.onClose = onClose;
        this.onGrabTouch = onGrabTouch;
        this.onLongPress = onLongPress;
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relayout();
    }

    /** Whether the first callback (a double tap on the move band; the cursor pad's edit toggle) may run. */
    private boolean editAvailable = true;

    public final void setEditAvailable(boolean available) {
        this.editAvailable = available;
    }

    /** The view of the window this panel floats over; null while the panel is not shown. */
    public View applicationWindowView;

    public final void setApplicationWindowView(View view) {
        this.applicationWindowView = view;
    }

    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public final int dpToPx(int value) {
        return dp(value);
    }

    public final ViewGroup getContentContainer() {
        return contentContainer;
    }

    /** Space around the content: the move band on top (when shown) and 4 dp elsewhere. */
    public final Rect getContentInsets() {
        int side = dp(4);
        return new Rect(side, headerVisible ? dp(moveBandHeightDp) : side, side, side);
    }

    public final boolean getEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        if (this.editing == editing) {
            return;
        }
        this.editing = editing;
        invalidate();
    }

    public final void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
        relayout();
    }

    public final void setMoveBandHeight(int heightDp) {
        this.moveBandHeightDp = heightDp;
        relayout();
    }

    public final CandidatePanelColors getColors() {
        return colors;
    }

    public void setColors(CandidatePanelColors colors) {
        this.colors = colors;
        invalidate();
    }

    /** The colour text and lines are drawn in. */
    public final int getInkColor() {
        return colors.text;
    }

    /** The colour of selected and active parts. */
    public final int getAccent() {
        return colors.selection;
    }

    public void setKeyboardFont(KeyboardFontSnapshot font) {
        this.keyboardFont = font;
    }

    /** Places the content inside the insets again. */
    public final void relayout() {
        Rect insets = getContentInsets();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.setMargins(insets.left, insets.top, insets.right, insets.bottom);
        contentContainer.setLayoutParams(params);
        requestLayout();
        invalidate();
    }

    /**
     * What a touch at (x, y) grabs: the move band, or while editing an edge or corner within
     * 16 dp of the border; null for the content.
     */
    public TouchTarget findTouchTarget(float x, float y) {
        int grab = dp(16);
        if (editing) {
            boolean left = x < grab;
            boolean right = x > getWidth() - grab;
            boolean top = y < grab;
            boolean bottom = y > getHeight() - grab;
            if (top && left) return TouchTarget.TOP_LEFT;
            if (top && right) return TouchTarget.TOP_RIGHT;
            if (bottom && left) return TouchTarget.BOTTOM_LEFT;
            if (bottom && right) return TouchTarget.BOTTOM_RIGHT;
            if (left) return TouchTarget.LEFT;
            if (right) return TouchTarget.RIGHT;
            if (bottom) return TouchTarget.BOTTOM;
        }
        if (headerVisible && y < dp(moveBandHeightDp)) {
            return TouchTarget.MOVE;
        }
        return editing && y < grab ? TouchTarget.TOP : null;
    }

    public final TouchTarget targetAt(float x, float y) {
        return findTouchTarget(x, y);
    }

    public final TouchTarget findTargetAt(float x, float y) {
        return findTouchTarget(x, y);
    }

    /** Gets the touches that grabbed the panel. Subclasses move or resize their window here. */
    public void handleTouchEvent(MotionEvent event) {
        if (onGrabTouch instanceof Function1) {
            ((Function1) onGrabTouch).invoke(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bandDownX = event.getRawX();
                bandDownY = event.getRawY();
                bandTap = true;
                postDelayed(longPressRunnable, android.view.ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP: {
                removeCallbacks(longPressRunnable);
                long now = event.getEventTime();
                if (!bandTap) {
                    lastBandTapTime = 0;
                } else if (now - lastBandTapTime < android.view.ViewConfiguration.getDoubleTapTimeout() && editAvailable && onClose instanceof Function0) {
                    ((Function0) onClose).invoke();
                    lastBandTapTime = 0;
                } else {
                    lastBandTapTime = now;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                break;
            case MotionEvent.ACTION_MOVE: {
                int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - bandDownX) > slop || Math.abs(event.getRawY() - bandDownY) > slop) {
                    bandTap = false;
                    removeCallbacks(longPressRunnable);
                }
                break;
            }
            default:
                break;
        }
    }

    private boolean grabbing;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            grabbing = findTouchTarget(event.getX(), event.getY()) != null;
        }
        return grabbing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            grabbing = findTouchTarget(event.getX(), event.getY()) != null;
        }
        if (!grabbing) {
            return super.onTouchEvent(event);
        }
        handleTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            grabbing = false;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dp(16);
        borderPaint.setColor(colors.background);
        borderPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), radius, radius, borderPaint);
        if (headerVisible) {
            // The move band's grip: a short rounded bar in the middle of the band.
            borderPaint.setColor(colors.icon);
            float gripWidth = dp(36);
            float gripHeight = dp(4);
            float top = (dp(moveBandHeightDp) - gripHeight) / 2f;
            canvas.drawRoundRect((getWidth() - gripWidth) / 2f, top, (getWidth() + gripWidth) / 2f, top + gripHeight,
                    gripHeight, gripHeight, borderPaint);
        }
        if (editing) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(dp(2));
            borderPaint.setColor(colors.selection);
            canvas.drawRoundRect(dp(1), dp(1), getWidth() - dp(1), getHeight() - dp(1), radius, radius, borderPaint);
        }
    }
}
