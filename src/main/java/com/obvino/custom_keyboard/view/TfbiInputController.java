/*
 * Runs the touch handling of one hierarchical flick key. handleTouch takes each MotionEvent of the
 * key view, records where the finger went down, turns each move into one of nine directions
 * against the configured flick threshold, and looks that direction up in currentMap. Moving onto a
 * sub-menu entry of the root map swaps currentMap for the sub-menu's map and restarts the origin
 * there, so the second step is measured from that point. Lifting the finger sends the char of an
 * Input node to onInput, while cancel, release and the next press all reset currentMap to rootMap.
 */
package com.obvino.custom_keyboard.view;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvino.core.domain.flick.GestureSessionConfigSource;
import com.obvino.custom_keyboard.data.TfbiFlickNode;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import unnamed.TfbiInputAction;

/**
 * A two-step (hierarchical) flick key: a first flick onto a sub-menu opens it, and the direction the
 * finger then moves to picks the text that lifting the finger inputs. The primary popup shows the
 * key's map while pressed, the secondary one the opened sub-menu.
 */
public final class TfbiInputController {
    public final View anchor;
    public final GestureSessionConfigSource configSource;
    public final Map<TfbiFlickDirection, TfbiFlickNode> rootMap;
    public final Function1<String, ?> onInput;
    /**
     * Both popups are built on their first getValue(). The dismiss calls on release also build the
     * secondary one if no sub-menu opened during the gesture.
     */
    public final Lazy<PopupWindow> primaryPopup = LazyKt.lazy(new TfbiInputAction(this, (byte) 0));
    public final Lazy<PopupWindow> secondaryPopup = LazyKt.lazy(new TfbiInputAction(this, (byte) 1));
    /**
     * The map the next direction is looked up in: rootMap, or the sub-menu map opened by the
     * current gesture.
     */
    public Map<TfbiFlickDirection, TfbiFlickNode> currentMap;
    /**
     * Origin of the current step in view coordinates; it moves to the finger when a sub-menu
     * opens.
     */
    public float downX;
    public float downY;

    public TfbiInputController(View anchor, GestureSessionConfigSource configSource, Map<TfbiFlickDirection, TfbiFlickNode> rootMap, Function1<String, ?> onInput) {
        this.anchor = anchor;
        this.configSource = configSource;
        this.rootMap = rootMap;
        this.onInput = onInput;
        this.currentMap = rootMap;
    }

    private static PopupWindow newPopup(TfbiInputController controller) {
        TextView text = new TextView(controller.anchor.getContext());
        text.setGravity(Gravity.CENTER);
        // Not focusable (the last argument is false), three anchor widths wide and one anchor
        // height tall, so it sits centred over the key when shown one key width to the left.
        return new PopupWindow(text, controller.anchor.getWidth() * 3, controller.anchor.getHeight(), false);
    }

    public static PopupWindow initPrimary(TfbiInputController controller) {
        return newPopup(controller);
    }

    public static PopupWindow initSecondary(TfbiInputController controller) {
        return newPopup(controller);
    }

    /** A vertical and a horizontal direction make the diagonal between them; a tap adds nothing. */
    public static TfbiFlickDirection combineDirections(TfbiFlickDirection first, TfbiFlickDirection second) {
        // Example: RIGHT then UP. RIGHT is not vertical, so UP is taken as the vertical part and
        // RIGHT as the horizontal one, giving UP_RIGHT, the same as UP then RIGHT.
        if (first == TfbiFlickDirection.TAP) return second;
        if (second == TfbiFlickDirection.TAP) return first;
        boolean firstVertical = first == TfbiFlickDirection.UP || first == TfbiFlickDirection.DOWN;
        TfbiFlickDirection vertical = firstVertical ? first : second;
        TfbiFlickDirection horizontal = firstVertical ? second : first;
        if (vertical == TfbiFlickDirection.UP && horizontal == TfbiFlickDirection.RIGHT) return TfbiFlickDirection.UP_RIGHT;
        if (vertical == TfbiFlickDirection.UP && horizontal == TfbiFlickDirection.LEFT) return TfbiFlickDirection.UP_LEFT;
        if (vertical == TfbiFlickDirection.DOWN && horizontal == TfbiFlickDirection.RIGHT) return TfbiFlickDirection.DOWN_RIGHT;
        if (vertical == TfbiFlickDirection.DOWN && horizontal == TfbiFlickDirection.LEFT) return TfbiFlickDirection.DOWN_LEFT;
        // Pairs that make no diagonal, such as UP with DOWN or any pair holding a diagonal, give
        // the second direction.
        return second;
    }

    /** TAP within the threshold, else the nearest of the eight 45-degree sectors. */
    private static TfbiFlickDirection directionOf(TfbiInputController controller, float dx, float dy) {
        // A distance exactly equal to the threshold already counts as a flick. The threshold is
        // read from a fresh snapshot on each call.
        if (Math.hypot(dx, dy) < controller.configSource.snapshot().getFlickThresholdPx()) {
            return TfbiFlickDirection.TAP;
        }
        // Clockwise from right, screen y pointing down.
        int sector = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45.0);
        // atan2 gives -180 to 180 degrees, so the rounded sector runs from -4 to 4, and adding 8
        // before the modulo keeps it in 0 to 7. Example: dx 10, dy -10 is -45 degrees, sector -1,
        // case 7, UP_RIGHT. Sectors -4 and 4 both land on LEFT.
        switch ((sector + 8) % 8) {
            case 0: return TfbiFlickDirection.RIGHT;
            case 1: return TfbiFlickDirection.DOWN_RIGHT;
            case 2: return TfbiFlickDirection.DOWN;
            case 3: return TfbiFlickDirection.DOWN_LEFT;
            case 4: return TfbiFlickDirection.LEFT;
            case 5: return TfbiFlickDirection.UP_LEFT;
            case 6: return TfbiFlickDirection.UP;
            default: return TfbiFlickDirection.UP_RIGHT;
        }
    }

    private static String labelOf(TfbiFlickNode node) {
        if (node instanceof TfbiFlickNode.Input) {
            TfbiFlickNode.Input input = (TfbiFlickNode.Input) node;
            // An Input falls back to its char when it has no label.
            return input.getLabel() != null ? input.getLabel() : input.getChar();
        }
        if (node instanceof TfbiFlickNode.SubMenu) return ((TfbiFlickNode.SubMenu) node).getLabel();
        if (node instanceof TfbiFlickNode.StatefulKey) return ((TfbiFlickNode.StatefulKey) node).getLabel();
        // Other node kinds, and a missing entry (null), show no text.
        return null;
    }

    public static boolean handleTouch(TfbiInputController controller, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                controller.downX = event.getX();
                controller.downY = event.getY();
                // Each press starts from the root map, whatever the previous gesture left.
                controller.currentMap = controller.rootMap;
                view.setPressed(true);
                PopupWindow popup = controller.primaryPopup.getValue();
                ((TextView) popup.getContentView()).setText(labelOf(controller.rootMap.get(TfbiFlickDirection.TAP)));
                // showAsDropDown places the popup below the view; the offsets shift it one key
                // width left and two key heights up. With a one-key-tall popup and a view as tall
                // as the anchor, the popup ends exactly at the key's top edge.
                if (view.isAttachedToWindow()) popup.showAsDropDown(view, -view.getWidth(), -view.getHeight() * 2);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                TfbiFlickDirection direction = directionOf(controller, event.getX() - controller.downX, event.getY() - controller.downY);
                TfbiFlickNode node = controller.currentMap.get(direction);
                // Only a sub-menu reached from the root map opens, so at most one level is entered
                // per gesture. Once in the sub-menu, moves change nothing until release.
                if (controller.currentMap == controller.rootMap && node instanceof TfbiFlickNode.SubMenu) {
                    // The sub-menu opens where the finger is; its directions count from here.
                    controller.currentMap = ((TfbiFlickNode.SubMenu) node).getNextMap();
                    controller.downX = event.getX();
                    controller.downY = event.getY();
                    PopupWindow popup = controller.secondaryPopup.getValue();
                    ((TextView) popup.getContentView()).setText(labelOf(node));
                    // One more key height up than the primary popup, so the sub-menu shows above
                    // it.
                    if (view.isAttachedToWindow()) popup.showAsDropDown(view, -view.getWidth(), -view.getHeight() * 3);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                view.setPressed(false);
                controller.primaryPopup.getValue().dismiss();
                controller.secondaryPopup.getValue().dismiss();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Looked up in the map and against the origin active now. Releasing without
                    // moving after a sub-menu opened picks that sub-menu's TAP entry.
                    TfbiFlickNode node = controller.currentMap.get(directionOf(controller, event.getX() - controller.downX, event.getY() - controller.downY));
                    // Sub-menus and stateful keys found here input nothing.
                    if (node instanceof TfbiFlickNode.Input) {
                        controller.onInput.invoke(((TfbiFlickNode.Input) node).getChar());
                    }
                }
                controller.currentMap = controller.rootMap;
                return true;
            }
            default:
                // Other actions are consumed so the gesture stays with this view.
                return true;
        }
    }
}
