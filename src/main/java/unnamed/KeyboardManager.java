package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Places the keyboard slots' floating keyboards over the input window's decor view. Each slot is
 * set up with its root view, candidate list and base size in dp; start adds the roots to the
 * decor view and refresh lays them out again, for instance after the orientation changed. The
 * split keyboard's touch handler (DispatchTask kind 0) reads the context, the decor view's rect,
 * the orientation and the dp conversion from here.
 */
public final class KeyboardManager {
    public final Context context;
    public final View decorView;
    public final Object actionFilter;
    public final Object secondaryActionFilter;
    public final Object callback;
    public final Object listener;
    public final Object secondaryCallback;
    public final Object handler;
    /** The decor view's rect in screen pixels, which the keyboards are placed and clamped in. */
    public final Rect viewRect = new Rect();
    /** Whether the window is in landscape; the split layouts are kept per orientation. */
    public boolean landscape;
    public final Map<KeyId, Slot> slots = new LinkedHashMap<>();
    /** Where the split layouts are saved when a drag ends (DispatchTask kind 0). */
    public ModeStateStore modeStore;

    /** A slot's floating keyboard: its root view, its candidate list and its base size in dp. */
    public static final class Slot {
        public final View root;
        public final RecyclerView candidates;
        public final int widthDp;
        public final int heightDp;

        Slot(View root, RecyclerView candidates, int widthDp, int heightDp) {
            this.root = root;
            this.candidates = candidates;
            this.widthDp = widthDp;
            this.heightDp = heightDp;
        }
    }

    public KeyboardManager(Context context, View decorView, Object actionFilter, Object secondaryActionFilter,
            Object callback, Object listener, Object secondaryCallback, Object handler) {
        this.context = context;
        this.decorView = decorView;
        this.actionFilter = actionFilter;
        this.secondaryActionFilter = secondaryActionFilter;
        this.callback = callback;
        this.listener = listener;
        this.secondaryCallback = secondaryCallback;
        this.handler = handler;
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The pointer's position on the screen, so that it stays put while the keyboard moves. */
    public static GuidePoint pointerPosition(MotionEvent event, int pointerIndex) {
        return new GuidePoint(event.getX(pointerIndex) + (event.getRawX() - event.getX()),
                event.getY(pointerIndex) + (event.getRawY() - event.getY()));
    }

    public void setup(KeyId slot, View root, RecyclerView candidates, int widthDp, int heightDp) {
        slots.put(slot, new Slot(root, candidates, widthDp, heightDp));
    }

    /** Adds every set-up slot's keyboard to the decor view and lays them out. */
    public void start() {
        if (decorView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) decorView;
            for (Slot slot : slots.values()) {
                if (slot.root.getParent() == null) {
                    parent.addView(slot.root, layoutParams(slot));
                }
            }
        }
        refresh();
    }

    /** Reads the decor view's rect again and gives each slot's keyboard its size in it. */
    public void refresh() {
        decorView.getGlobalVisibleRect(viewRect);
        for (Slot slot : slots.values()) {
            if (slot.root.getParent() != null) {
                slot.root.setLayoutParams(layoutParams(slot));
            }
        }
    }

    /**
     * Lays the dragged split keyboard out at state's layout: its place a share of the free space
     * in the decor view, its size the base size plus the extra dp.
     */
    public void publish(GestureState state) {
        Slot slot = slots.get(state.keyId);
        SplitLayout layout = state.layout;
        if (slot == null || layout == null) {
            return;
        }
        int width = Math.min(state.originX() + dpToPx(layout.width), viewRect.width());
        int height = Math.min(state.originY() + dpToPx(layout.height), viewRect.height());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.START);
        params.leftMargin = (int) (layout.x * (viewRect.width() - width));
        params.topMargin = (int) (layout.y * (viewRect.height() - height));
        slot.root.setLayoutParams(params);
    }

    private FrameLayout.LayoutParams layoutParams(Slot slot) {
        int width = Math.min(dpToPx(slot.widthDp), viewRect.width() > 0 ? viewRect.width() : Integer.MAX_VALUE);
        int height = Math.min(dpToPx(slot.heightDp), viewRect.height() > 0 ? viewRect.height() : Integer.MAX_VALUE);
        return new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
