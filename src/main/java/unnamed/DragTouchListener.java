/*
 * Lets the user resize a keyboard view by dragging one edge handle. The down event records the raw
 * touch origin and the starting height and width into mutable holders passed in from outside. Move
 * events add the finger offset to those start values and resize the view live. Up or cancel hands
 * the final size to the docked or floating resize callback. The events arrive as separate calls
 * and share the drag's starting state only through these holders, so move and up read whatever the
 * last down stored.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Ref;

public final class DragTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef downX;
    public final Ref.FloatRef downY;
    /**
     * Starting height, read on down from the docked key event sink or from the floating size's dp
     * height, and fed to setHeight on move.
     */
    public final IntHolder startPosition;
    public final ResizableKeyboardView controller;
    /**
     * Starting width in raw pixels, taken from the bounds provider or from the current layout's
     * width.
     */
    public final IntHolder startLimit;
    /**
     * The dragged edge; its ordinal picks the sign and axis of the move arithmetic.
     */
    public final ResizeEdge edge;

    public DragTouchListener(Ref.FloatRef downX, Ref.FloatRef downY, IntHolder startPosition, ResizableKeyboardView controller, IntHolder startLimit, ResizeEdge edge) {
        this.downX = downX;
        this.downY = downY;
        this.startPosition = startPosition;
        this.controller = controller;
        this.startLimit = startLimit;
        this.edge = edge;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ResizeEdge resizeEdge = this.edge;
        ResizableKeyboardView keyboardView = this.controller;
        IntHolder widthHolder = this.startLimit;
        IntHolder heightHolder = this.startPosition;
        Ref.FloatRef yHolder = this.downY;
        Ref.FloatRef xHolder = this.downX;
        // Masked action codes: 0 is down, 1 is up, 2 is move and 3 is cancel. Any other action,
        // such as a second pointer going down, returns false.
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case 0:
                // Remember the touch origin and the size the drag starts from.
                xHolder.element = event.getRawX();
                yHolder.element = event.getRawY();
                Integer numValueOf = null;
                // Mode ordinal 0 reads the docked height from the key event sink, and ordinal 1
                // reads the floating height. A missing source leaves numValueOf null.
                switch (keyboardView.mode.ordinal()) {
                    case 0:
                        KeyEventSink keyEventSink = keyboardView.keyEventSink;
                        if (keyEventSink == null) {
                            break;
                        } else {
                            numValueOf = keyEventSink.height;
                            break;
                        }
                    case 1:
                        FloatingKeyboardSize floatingKeyboardSize = keyboardView.floatingSize;
                        if (floatingKeyboardSize != null) {
                            numValueOf = Integer.valueOf(floatingKeyboardSize.heightDp);
                            break;
                        }
                        break;
                    default:
                        ErrorReporter.unreachable();
                        return false;
                }
                // Falls back to 220 when neither source gave a height.
                heightHolder.value = numValueOf != null ? numValueOf.intValue() : 220;
                int width = ((Rect) keyboardView.boundsProvider.invoke()).width();
                Integer numValueOf2 = Integer.valueOf(width);
                // A bounds width of zero or less, as before layout, counts as unknown, so the
                // width comes from widthFor on the current layout instead.
                Integer num = width > 0 ? numValueOf2 : null;
                widthHolder.value = num != null ? num.intValue() : keyboardView.widthFor(keyboardView.currentLayout());
                // Returning true on down is what keeps the move and up events of this gesture
                // coming to this listener.
                return true;
            case 1:
            case 3:
                // Commit the resized dimensions when the gesture ends.
                switch (keyboardView.mode.ordinal()) {
                    case 0:
                        KeyEventSink keyEventSink2 = keyboardView.keyEventSink;
                        if (keyEventSink2 != null) {
                            // Docked mode reports a snapshot of the sink's current state, while
                            // floating mode below builds a new clamped size.
                            keyboardView.callbacks.onDockedResized.invoke(ContextHelper.snapshot(keyEventSink2));
                            break;
                        }
                        break;
                    case 1:
                        FloatingKeyboardSize floatingKeyboardSize2 = keyboardView.floatingSize;
                        if (floatingKeyboardSize2 != null) {
                            SingleArgFunction singleArgFunction = keyboardView.callbacks.onFloatingResized;
                            // Height is clamped to 60..420 and width percent to 32..100, then a
                            // width of 98 or more snaps to 100. For example, heightDp 500 and
                            // widthPercent 99 are reported as 420 and 100, while 97 stays 97.
                            int iCoerceInInt = KeyboardUtils.coerceInInt(floatingKeyboardSize2.heightDp, 60, 420);
                            int iCoerceInInt2 = KeyboardUtils.coerceInInt(floatingKeyboardSize2.widthPercent, 32, 100);
                            if (iCoerceInInt2 >= 98) {
                                iCoerceInInt2 = 100;
                            }
                            singleArgFunction.invoke(new FloatingKeyboardSize(iCoerceInInt, iCoerceInInt2));
                            break;
                        }
                        break;
                    default:
                        ErrorReporter.unreachable();
                        return false;
                }
                return true;
            case 2:
                float startX = xHolder.element;
                float startY = yHolder.element;
                int i = heightHolder.value;
                int i2 = widthHolder.value;
                // The vertical offset is turned from raw pixels into dp by dividing by display
                // density. For example, a 60 px move down at density 3 gives 20: from height 220,
                // edge ordinal 0 sets 200 and ordinal 1 sets 240.
                float displayDensity = (event.getRawY() - startY) / keyboardView.getResources().getDisplayMetrics().density;
                switch (resizeEdge.ordinal()) {
                    case 0:
                        keyboardView.setHeight(RoundingUtils.roundToInt(i - displayDensity));
                        return true;
                    case 1:
                        keyboardView.setHeight(RoundingUtils.roundToInt(i + displayDensity));
                        return true;
                    case 2:
                        // Horizontal changes stay in raw pixels and pass through clampWidth.
                        // Ordinal 2 shrinks as the finger moves right and ordinal 3 grows; for
                        // example, start width 800 and +50 px give 750 or 850 before clamping.
                        keyboardView.setWidth(keyboardView.clampWidth(i2 - (event.getRawX() - startX)));
                        return true;
                    case 3:
                        keyboardView.setWidth(keyboardView.clampWidth(event.getRawX() - startX + i2));
                        return true;
                    default:
                        ErrorReporter.unreachable();
                        return false;
                }
            default:
                return false;
        }
    }
}
