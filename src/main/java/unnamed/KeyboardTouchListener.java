/*
 * One touch listener class serves two behaviours chosen by mode. Mode 0 hands every event to
 * CustomSymbolKeyboardView.onKeyTouch. Any other mode lets the user drag a SymbolPanelView: down
 * records the raw touch point and the current bounds, each move rebuilds clamped bounds from that
 * start and applies them, and up or cancel reports the final bounds once. The four Object fields
 * hold different types per mode, so the constructor arguments must match the casts in onTouch or
 * the first touch throws ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import kotlin.jvm.internal.Ref;

public final class KeyboardTouchListener implements View.OnTouchListener {
    /**
     * 0 selects the key-touch delegate; any other value selects panel dragging.
     */
    public final byte mode;
    public final Object owner;
    public final Object downX;
    public final Object downY;
    public final Object dragState;

    public KeyboardTouchListener(Object owner, Object downX, Object downY, Object dragState, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.downX = downX;
        this.downY = downY;
        this.dragState = dragState;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        byte mode = this.mode;
        Object dragState = this.dragState;
        Object downY = this.downY;
        Object downX = this.downX;
        Object owner = this.owner;

        switch (mode) {
            case 0:
                // Delegates the whole event, result included, reading the fields as a BooleanRef,
                // a Handler, a Function0 and the keyboard view.
                return CustomSymbolKeyboardView.onKeyTouch((kotlin.jvm.internal.Ref.BooleanRef) owner, (Handler) downX, (kotlin.jvm.functions.Function0) downY, (CustomSymbolKeyboardView) dragState, view, motionEvent);
            default:
                SymbolPanelView symbolPanelView = (SymbolPanelView) owner;
                Ref.FloatRef startX = (Ref.FloatRef) downX;
                Ref.FloatRef startY = (Ref.FloatRef) downY;
                // dragRef holds the bounds captured on down; it is null when no drag is active,
                // and moves without it are consumed with no effect.
                FileRef dragRef = (FileRef) dragState;
                int actionMasked = motionEvent.getActionMasked();
                // 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3 ACTION_CANCEL; up and cancel
                // share the end-of-drag code, and any other action returns false.
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked == 2) {
                            // MOVE event
                            PanelBounds dragged = (PanelBounds) dragRef.value;
                            if (dragged == null) {
                                return true;
                            }

                            // Update values based on movement deltas
                            float density = symbolPanelView.getResources().getDisplayMetrics().density;
                            // Deltas are measured from the down point, not from the last move, and
                            // converted to dp; e.g. density 2 and a 60 px move right give deltaX
                            // 30.
                            float deltaX = (motionEvent.getRawX() - startX.element) / density;
                            float deltaY = (motionEvent.getRawY() - startY.element) / density;

                            // Dragging up makes deltaY negative and raises the bottom offset:
                            // bottomOffset 20 and a 40 px rise at density 2 give 40.
                            int bottom = RoundingUtils.roundToInt(dragged.bottomOffset - deltaY);

                            Object invoke = symbolPanelView.maxWidthProvider.invoke();
                            // Ensure maxWidth is at least 1, or fallback to system width
                            int maxWidth = ((Number) invoke).intValue() > 0
                                    ? ((Number) invoke).intValue()
                                    : symbolPanelView.getResources().getDisplayMetrics().widthPixels;

                            // Prefer the measured bounds width, otherwise the panel's own width
                            int rectWidth = ((Rect) symbolPanelView.windowBoundsProvider.invoke()).width();
                            int measuredWidth = rectWidth > 0
                                    ? rectWidth
                                    : symbolPanelView.dpToPx(
                                            symbolPanelView.currentWidthDp()
                                    );
                            // Space left beside the panel in px, never negative; e.g. 1080 minus
                            // 600 gives 480, which at density 2 becomes a 240 dp limit on the
                            // horizontal offset.
                            int max = Math.max(
                                    0,
                                    maxWidth - measuredWidth
                            );

                            int maxOffset = RoundingUtils.roundToInt(max / symbolPanelView.getResources().getDisplayMetrics().density);
                            if (maxOffset < 0) maxOffset = 0;

                            PanelBounds moved;
                            // Right-anchored panels subtract deltaX from the right offset and
                            // left-anchored ones add it to the left offset, clamped to
                            // 0..maxOffset; e.g. leftOffset 10 plus 30 gives 40.
                            if (dragged.anchoredRight) {
                                moved = PanelBounds.copy(dragged, 0, 0, bottom, 0,
                                        KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(dragged.rightOffset - deltaX), 0, maxOffset), false, 107);
                            } else {
                                moved = PanelBounds.copy(dragged, 0, 0, bottom, KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(dragged.leftOffset + deltaX), 0, maxOffset), 0, false, 115);
                            }

                            // Width is forced into 100..420 and height into 32..100, and any
                            // negative offset is raised to 0, before the bounds are applied.
                            int width = KeyboardUtils.coerceInInt(moved.width, 100, 420);
                            int height = KeyboardUtils.coerceInInt(moved.height, 32, 100);
                            PanelBounds clamped = PanelBounds.copy(moved, width, height,
                                    moved.bottomOffset < 0 ? 0 : moved.bottomOffset,
                                    moved.leftOffset < 0 ? 0 : moved.leftOffset,
                                    moved.rightOffset < 0 ? 0 : moved.rightOffset, false, 96);

                            symbolPanelView.applyBounds(clamped);
                            return true;
                        }
                        if (actionMasked != 3) {
                            return false;
                        }
                    }
                    // On up or cancel the latest bounds are reported once through onBoundsChanged
                    // after ContextHelper.toSavedBounds converts them, and the drag ends.
                    PanelBounds bounds = symbolPanelView.currentBounds;
                    if (bounds != null) {
                        symbolPanelView.callbacks.onBoundsChanged.invoke(ContextHelper.toSavedBounds(bounds));
                    }
                    dragRef.value = null;
                } else {
                    PanelBounds initialBounds = symbolPanelView.currentBounds;
                    // With no current bounds there is nothing to drag; returning false on
                    // ACTION_DOWN tells Android not to send the rest of the gesture.
                    if (initialBounds == null) return false;
                    // Capture initial touch coordinates
                    startX.element = motionEvent.getRawX();
                    startY.element = motionEvent.getRawY();

                    dragRef.value = initialBounds;
                }
                return true;
        }
    }
}
