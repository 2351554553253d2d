/*
 * Draws drag handles over a keyboard preview and turns touches on them into KeyboardLayoutState
 * values. onDraw takes the keyboard rectangle from boundsProvider and, on API 29 and later,
 * updates the system gesture exclusion areas near the screen edges. It then draws edge pills, the
 * central move handle, or both, according to mode. ACTION_DOWN picks a handle through handleCenter
 * and isInHandle, then snapshots controller.currentSize() and the drag anchors. Each ACTION_MOVE
 * derives a fresh state from that snapshot and the raw pointer delta and reports it through
 * onResize. ACTION_UP commits the last state via onDone, while ACTION_CANCEL reports the snapshot
 * back through onResize.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.emysti.edou.R;

/**
 * Overlay that draws the move/resize handles on top of a
 * [KeyboardPreviewView] and turns drags on them into keyboard layout changes.
 *
 * The view itself is transparent; only the handles are drawn.
 */
public final class KeyboardLayoutView extends View {

    /**
     * Supplies the keyboard rectangle in this view's coordinates; a null rectangle disables
     * drawing and starting a drag.
     */
    public final KeyboardPreviewView boundsProvider;
    /**
     * Read once per drag on ACTION_DOWN; its result is the base for every move of that drag.
     */
    public final LayoutController controller;
    /**
     * Receives every intermediate state while dragging, and the original snapshot again when the
     * gesture is cancelled.
     */
    public final LayoutCallback onResize;
    /**
     * Receives the final pendingState when the finger lifts after a drag.
     */
    public final LayoutCallback onDone;

    /**
     * Null means no handles are drawn, every ACTION_DOWN is refused and the exclusion list ends up
     * empty.
     */
    public SizeOrPosition mode = null;
    /**
     * One of the Handle constants; EMPTY (0) whenever no drag is in progress.
     */
    public int activeHandle = 0;
    /**
     * Raw screen coordinates, so deltas are measured the same way however this view is positioned.
     */
    public float touchStartX = 0f;
    public float touchStartY = 0f;
    /**
     * Snapshot from the start of the drag; moves are computed from it rather than from the
     * previous move.
     */
    public KeyboardLayoutState currentState;
    /**
     * Latest state produced by a move, committed on ACTION_UP.
     */
    public KeyboardLayoutState pendingState;

    // Drag-start anchor values captured on ACTION_DOWN so every subsequent
    // ACTION_MOVE can be computed as an absolute delta from the first touch.
    public float startSize = 0f;
    public float startRight = 0f;
    public float startLeft = 0f;

    /**
     * Upper bound for bottomOffset during a centre drag; unbounded unless a ScrollContainer
     * grandparent is found.
     */
    public int sizeLimit = Integer.MAX_VALUE;

    public final Paint paint;
    public final float density;
    /**
     * Both sizes are half-extents of touch areas: side handles use cornerHandleSize across and
     * edgeHandleSize along the edge, and top and bottom handles the reverse.
     */
    public final float cornerHandleSize;
    public final float edgeHandleSize;

    // Theme colors resolved once at construction.
    public final int primaryColor;
    public final int onPrimaryColor;
    public final int primaryContainerColor;
    public final int onPrimaryContainerColor;
    public final int surfaceColor;
    public final int onSurfaceVariantColor;

    public KeyboardLayoutView(
            Context context,
            KeyboardPreviewView boundsProvider,
            LayoutController controller,
            LayoutCallback onResize,
            LayoutCallback onDone) {
        super(context);
        this.boundsProvider = boundsProvider;
        this.controller = controller;
        this.onResize = onResize;
        this.onDone = onDone;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        density = getResources().getDisplayMetrics().density;
        // dp to px; at density 2 this gives 48px and 72px.
        cornerHandleSize = 24f * density;
        edgeHandleSize = 36f * density;

        // Theme colors, with fallbacks used when the attribute is not set.
        primaryColor = ContextHelper.resolveColor(getContext(), R.attr.colorPrimary, Color.rgb(54, 106, 197));
        onPrimaryColor = ContextHelper.resolveColor(getContext(), R.attr.colorOnPrimary, Color.WHITE);
        primaryContainerColor = ContextHelper.resolveColor(getContext(), R.attr.colorPrimaryContainer, Color.rgb(210, 225, 255));
        onPrimaryContainerColor = ContextHelper.resolveColor(getContext(), R.attr.colorOnPrimaryContainer, Color.BLACK);
        surfaceColor = ContextHelper.resolveColor(getContext(), R.attr.colorSurface, Color.WHITE);
        onSurfaceVariantColor = ContextHelper.resolveColor(getContext(), R.attr.colorOnSurfaceVariant, Color.DKGRAY);

        // Both state fields start as one default object; ACTION_DOWN replaces them before they are
        // used.
        sizeLimit = Integer.MAX_VALUE;
        currentState = new KeyboardLayoutState();
        pendingState = currentState;

        setContentDescription(
                context.getString(R.string.keyboard_layout_resize));
        // Lets accessibility services focus the view and read the content description.
        setFocusable(true);
    }

    /**
     * POSITION announces the move string; SIZE, BOTH and null announce the resize string.
     */
    public final void setMode(SizeOrPosition value) {
        mode = value;
        setContentDescription(getContext().getString(
                value == SizeOrPosition.POSITION
                        ? R.string.keyboard_layout_move
                        : R.string.keyboard_layout_resize));
        if (value == null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            InsetsApiHelper.setSystemGestureExclusionRects(this);
        }
        // Redraws so the handles match the new mode.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        RectF scaledBounds = boundsProvider.keyboardBounds();
        // Without bounds, neither the exclusion areas nor the handles are touched.
        if (scaledBounds == null) return;

        // getSystemGestureExclusionRects and setSystemGestureExclusionRects exist only from API 29
        // (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Keep system back gestures away from handles that sit near the screen edges
            int margin = RoundingUtils.roundToInt(cornerHandleSize);

            // Centre of the LEFT handle; its y is the keyboard's vertical middle, clamped into the
            // view.
            PointF size = handleCenter(scaledBounds, 4);

            // In position mode the excluded area spans the whole keyboard height,
            // otherwise only the height of the side handles
            boolean includeBetweenHandles = mode == SizeOrPosition.POSITION || mode == SizeOrPosition.BOTH;
            // minY is clamped to [0, height] and maxY to [minY, height], so the rectangle never
            // inverts. Example: handle y 500 with edgeHandleSize 72px gives 428 to 572.
            int minY = KeyboardUtils.coerceInInt(RoundingUtils
                    .roundToInt(includeBetweenHandles ? scaledBounds.top : size.y - edgeHandleSize), 0, getHeight());
            int maxY = KeyboardUtils.coerceInInt(RoundingUtils
                    .roundToInt(includeBetweenHandles ? scaledBounds.bottom : size.y + edgeHandleSize), minY, getHeight());

            // Only exclude a side when the keyboard or its handle is close to that edge
            boolean start = includeBetweenHandles ? scaledBounds.left <= margin
                    : handleCenter(scaledBounds, 4).x - margin < margin;
            // When only side handles matter, a side counts if the handle centre is within 2×margin
            // of that edge. Example: margin 48, left handle x 80 gives 80−48=32<48, so it is
            // excluded. Otherwise the keyboard edge itself must lie within margin of the view
            // edge.
            boolean end = includeBetweenHandles ? getWidth() - scaledBounds.right <= margin
                    : getWidth() - handleCenter(scaledBounds, 5).x - margin < margin;

            // Create the areas in which the back gesture is disabled
            java.util.List list = HiltUtils.newList();
            // Each area is 2×margin wide from its edge; with mode null both are skipped, so the
            // empty list clears earlier exclusions.
            if (mode != null && start)
                list.add(new Rect(0, minY, Math.min(getWidth(), margin * 2), maxY));
            if (mode != null && end)
                list.add(new Rect(Math.max(0, getWidth() - margin * 2), minY, getWidth(), maxY));
            java.util.List newRects = HiltUtils.toImmutable(list);

            // Apply only if updated
            if (!ObjectEquality.areEqual(getSystemGestureExclusionRects(), newRects))
                setSystemGestureExclusionRects(newRects);
        }

        // The gesture exclusion is already updated at this point; without a mode only the handles
        // are skipped.
        if (mode == null) return;

        // In BOTH, the move handle is drawn after the pills, so it sits on top.
        switch (mode) {
            case SIZE:
                // The loop relies on TOP through RIGHT being the consecutive values 2 to 5.
                for (int i = Handle.TOP; i <= Handle.RIGHT; i++) {
                    drawEdgeHandle(canvas, scaledBounds, i);
                }
                break;
            case POSITION:
                drawCornerHandle(canvas, handleCenter(scaledBounds, Handle.CENTER));
                break;
            case BOTH:
                for (int i = Handle.TOP; i <= Handle.RIGHT; i++) {
                    drawEdgeHandle(canvas, scaledBounds, i);
                }
                drawCornerHandle(canvas, handleCenter(scaledBounds, Handle.CENTER));
                break;
        }
    }

    /**
     * Always reports the click as handled, whatever super returns; ACTION_UP calls super directly
     * after a drag.
     */
    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF scaledBounds = boundsProvider.keyboardBounds();
                if (scaledBounds == null || mode == null) return false;

                // Checked in priority order TOP, BOTTOM, LEFT, RIGHT, then anywhere inside the
                // keyboard for CENTER, so an edge handle wins where it overlaps the keyboard.
                // POSITION skips the edges and SIZE skips the centre.
                int detected = 0;
                if (mode != SizeOrPosition.POSITION && isInHandle(this, scaledBounds, event, Handle.TOP))
                    detected = Handle.TOP;
                else if (mode != SizeOrPosition.POSITION && isInHandle(this, scaledBounds, event, Handle.BOTTOM))
                    detected = Handle.BOTTOM;
                else if (mode != SizeOrPosition.POSITION && isInHandle(this, scaledBounds, event, Handle.LEFT))
                    detected = Handle.LEFT;
                else if (mode != SizeOrPosition.POSITION && isInHandle(this, scaledBounds, event, Handle.RIGHT))
                    detected = Handle.RIGHT;
                else if (mode != SizeOrPosition.SIZE && scaledBounds.contains(event.getX(), event.getY()))
                    detected = Handle.CENTER;

                activeHandle = detected;
                // Returning false on ACTION_DOWN means the view receives no further events of this
                // gesture.
                if (detected != 0) {
                    touchStartX = event.getRawX();
                    touchStartY = event.getRawY();
                    currentState = controller.currentSize();
                    pendingState = currentState;

                    // Keyboard width at its current scale, or the drawn bounds if unknown
                    KeyboardPreviewView.KeyboardGeometry g = boundsProvider.getCachedGeometry();
                    Float scale = null;
                    if (g != null) {
                        float keyboardScale = g.getWidth();
                        scale = Math.min(
                                boundsProvider.getWidth() / g.getBaseWidth(),
                                boundsProvider.getHeight() / g.getBaseHeight()) * keyboardScale;
                    }
                    startSize = scale != null ? scale : scaledBounds.width();
                    startLeft = scaledBounds.left;
                    startRight = scaledBounds.right;

                    // Only the grandparent is checked for a ScrollContainer.
                    ViewParent scroll = null;
                    ViewParent parent1 = getParent();
                    ViewParent parent2 = parent1 != null ? parent1.getParent() : null;
                    if (parent2 instanceof ScrollContainer)
                        scroll = parent2;

                    // The max keeps the current offset reachable. Example: availableHeight 2000
                    // and bottom 1500 give 500, but a bottomOffset of 600 raises the limit to 600.
                    sizeLimit = scroll != null
                            ? Math.max(
                                    RoundingUtils.roundToInt(((ScrollContainer) scroll).availableHeight
                                            - scaledBounds.bottom),
                                    currentState.bottomOffset)
                            : Integer.MAX_VALUE;
                    // Stops ancestors, such as a scrolling parent, from intercepting the rest of
                    // the drag.
                    ViewParent touchParent = getParent();
                    if (touchParent != null)
                        touchParent.requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves without a picked handle are not consumed.
                if (activeHandle == Handle.EMPTY) return false;

                float dx = event.getRawX() - touchStartX;
                float dy = event.getRawY() - touchStartY;
                int width = getWidth();
                // Floors the width at 1 so the percentage and padding divisions below never divide
                // by zero.
                float componentWidth = width < 1 ? 1 : width;

                // The last argument of copyWith marks the fields that keep their current value.
                KeyboardLayoutState newState;
                int max;
                switch (activeHandle) {
                    // bottomOffset moves in pixels, clamped to [0, sizeLimit]. Only the padding on
                    // the anchored side changes, in dp, capped by the room left beside the
                    // keyboard. Example: width 1080, startSize 600, paddingEnd 0, density 2 give a
                    // cap of 240dp; dx 100 from paddingStart 10 gives 60.
                    case Handle.CENTER: {
                        int minPadStart = RoundingUtils
                                .roundToInt((componentWidth - startSize - currentState.paddingEnd * density) / density);
                        int minPadEnd = RoundingUtils
                                .roundToInt((componentWidth - startSize - currentState.paddingStart * density) / density);
                        newState = KeyboardLayoutState.copyWith(currentState,
                                0, 0, KeyboardUtils.coerceInInt(RoundingUtils
                                        .roundToInt(currentState.bottomOffset - dy), 0, sizeLimit),
                                !currentState.alignEnd ? KeyboardUtils.coerceInInt(RoundingUtils
                                        .roundToInt(dx / density + currentState.paddingStart), 0, minPadStart < 0 ? 0 : minPadStart)
                                        : currentState.paddingStart,
                                currentState.alignEnd ? KeyboardUtils.coerceInInt(RoundingUtils
                                        .roundToInt(currentState.paddingEnd - dx / density), 0, minPadEnd < 0 ? 0 : minPadEnd)
                                        : currentState.paddingEnd,
                                false, 35);
                        break;
                    }
                    // Dragging up (negative dy) adds height in dp, clamped to 100–420. Example:
                    // height 200, dy −60, density 2 gives 230.
                    case Handle.TOP:
                        newState = KeyboardLayoutState.copyWith(currentState,
                                KeyboardUtils.coerceInInt(RoundingUtils
                                        .roundToInt(currentState.height - dy / density), 100, 420),
                                0, 0, 0, 0, false, 62);
                        break;
                    // Dragging down adds height and lowers bottomOffset by the same pixel
                    // distance; the offset is floored at 0 but not checked against sizeLimit.
                    // Example: dy 40 at density 2 gives +20dp height and −40px offset.
                    case Handle.BOTTOM: {
                        int newHeight = KeyboardUtils.coerceInInt(RoundingUtils
                                .roundToInt(dy / density + currentState.height), 100, 420);
                        int newBottomOffset = RoundingUtils.roundToInt(currentState.bottomOffset - dy);
                        newState = KeyboardLayoutState.copyWith(currentState,
                                newHeight, 0, newBottomOffset < 0 ? 0 : newBottomOffset, 0, 0, false, 58);
                        break;
                    }
                    case Handle.LEFT:
                    case Handle.RIGHT: {
                        // Horizontal jitter under 1px leaves the snapshot unchanged.
                        if (Math.abs(dx) < 1f) {
                            newState = currentState;
                            break;
                        }
                        boolean isLeftEdge = activeHandle == Handle.LEFT;
                        // The new width is a percentage of the view; the left handle grows on
                        // leftward drags. Example: startSize 600, width 1080, left dx −108 gives
                        // 708×100/1080 ≈ 66, then clamped to 32–100.
                        max = RoundingUtils.roundToInt((startSize + (isLeftEdge ? -dx : dx)) * 100f / componentWidth);
                        int perc = KeyboardUtils.coerceInInt(max, 32, 100);
                        // New keyboard width in pixels, used to work out the padding on the moving
                        // side.
                        float diff = perc * componentWidth / 100f;
                        // The left handle keeps startRight fixed: paddingEnd is the gap to the
                        // view's right edge, and paddingStart may only shrink to fit. The right
                        // handle mirrors this around startLeft and passes false instead of true.
                        newState = isLeftEdge
                                ? KeyboardLayoutState.copyWith(currentState,
                                        0, perc, 0,
                                        Math.min(currentState.paddingStart,
                                                RoundingUtils.roundToInt((startRight - diff) / density) < 0
                                                        ? 0 : RoundingUtils.roundToInt((startRight - diff) / density)),
                                        RoundingUtils.roundToInt((componentWidth - startRight) / density) < 0
                                                ? 0 : RoundingUtils.roundToInt((componentWidth - startRight) / density),
                                        true, 5)
                                : KeyboardLayoutState.copyWith(currentState,
                                        0, perc, 0,
                                        RoundingUtils.roundToInt(startLeft / density) < 0
                                                ? 0 : RoundingUtils.roundToInt(startLeft / density),
                                        Math.min(currentState.paddingEnd,
                                                RoundingUtils.roundToInt((componentWidth - startLeft - diff) / density) < 0
                                                        ? 0 : RoundingUtils.roundToInt((componentWidth - startLeft - diff) / density)),
                                        false, 5);
                        break;
                    }
                    default:
                        newState = currentState;
                        break;
                }
                // Only the latest state is kept; ACTION_UP commits it even if it equals the
                // snapshot.
                pendingState = newState;
                onResize.invoke(newState);
                return true;
            }
            // Clearing the handle first makes the redraw show the idle colours; performClick keeps
            // accessibility click handling working.
            case MotionEvent.ACTION_UP:
                if (activeHandle != Handle.EMPTY) {
                    activeHandle = Handle.EMPTY;
                    invalidate();
                    onDone.invoke(pendingState);
                    super.performClick();
                    return true;
                }
                return super.onTouchEvent(event);
            // A cancelled drag restores the snapshot through onResize and never calls onDone.
            case MotionEvent.ACTION_CANCEL:
                if (activeHandle != Handle.EMPTY) {
                    activeHandle = Handle.EMPTY;
                    invalidate();
                    onResize.invoke(currentState);
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Tests the touch against a rectangle of half-extents around the handle centre. Example: a
     * side handle at density 2 accepts ±48px across and ±72px along its edge.
     */
    public static boolean isInHandle(
               KeyboardLayoutView view, RectF bounds, MotionEvent event, int handle) {
        PointF c = view.handleCenter(bounds, handle);
        float edgeW;
        if (handle == Handle.LEFT || handle == Handle.RIGHT)
            edgeW = view.cornerHandleSize; else
                edgeW = view.edgeHandleSize;
        float edgeH = handle == Handle.LEFT || handle == Handle.RIGHT
                ? view.edgeHandleSize : view.cornerHandleSize;

        return Math.abs(event.getX() - c.x) <= edgeW
                && Math.abs(event.getY() - c.y) <= edgeH;
    }

    /**
     * A 40dp square with a 20dp corner radius, so it draws as a circle. It is filled with the
     * container colour while dragged, outlined 2dp in the surface colour, then crossed by two
     * double arrows; it leaves the paint in FILL style.
     */
    public final void drawCornerHandle(
               Canvas canvas,
               PointF center) {
        float radius = 20f * density;
        float anchorX = Math.min(radius, radius);

        RectF rrect = new RectF(
                center.x - radius, center.y - radius,
                center.x + radius, center.y + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(activeHandle == Handle.CENTER
                ? primaryContainerColor : primaryColor);
        canvas.drawRoundRect(rrect, anchorX, anchorX, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * density);
        paint.setColor(surfaceColor);
        canvas.drawRoundRect(rrect, anchorX, anchorX, paint);

        paint.setColor(activeHandle == Handle.CENTER
                ? onPrimaryContainerColor : onPrimaryColor);
        paint.setStrokeWidth(2f * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        drawArrowLines(canvas, center, true);
        drawArrowLines(canvas, center, false);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * One 21dp shaft through the centre plus two 3.5dp head strokes at each end; the horizontal
     * and vertical calls together form a four-way arrow.
     */
    public final void drawArrowLines(
               Canvas canvas,
               PointF center,
                        boolean horizontal) {
        float AXIS_W = 3.5f * density;
        float AXIS_LEN = 10.5f * density;

        drawLineAlongAxis(horizontal, canvas, center,
                this, -AXIS_LEN, AXIS_LEN, 0f);
        drawLineAlongAxis(horizontal, canvas, center,
                this, -AXIS_LEN, -AXIS_LEN + AXIS_W, -AXIS_W);
        drawLineAlongAxis(horizontal, canvas, center,
                this, -AXIS_LEN, -AXIS_LEN + AXIS_W, AXIS_W);
        drawLineAlongAxis(horizontal, canvas, center,
                this, AXIS_LEN, AXIS_LEN - AXIS_W, -AXIS_W);
        drawLineAlongAxis(horizontal, canvas, center,
                this, AXIS_LEN, AXIS_LEN - AXIS_W, AXIS_W);
    }

    /**
     * The pill is 64×12dp, or 68×14dp while active; for side handles the two sides swap, so the
     * pill stands upright. centerX and centerY are its half width and half height.
     */
    public final void drawEdgeHandle(
               Canvas canvas,
               RectF bounds,
                        int handle) {
        boolean horiz = handle == Handle.LEFT || handle == Handle.RIGHT;
        boolean active = activeHandle == handle;
        float hw = active ? 68f : 64f;
        float hh = active ? 14f : 12f;

        float pillWidth = hw * density;
        float pillHeight = hh * density;
        float borderSize = 1.5f * density;
        float pillRadius;
        if (horiz) pillRadius = pillHeight; else pillRadius = pillWidth;
        float centerX = pillRadius / 2f;
        float centerY = (horiz ? pillWidth : pillHeight) / 2f;

        // The pill sits at the midpoint of its keyboard edge before clamping.
        float middleX = handle == Handle.LEFT ? bounds.left
                : handle == Handle.RIGHT ? bounds.right : bounds.centerX();
        float middleY = handle == Handle.TOP ? bounds.top
                : handle == Handle.BOTTOM ? bounds.bottom : bounds.centerY();
        // The clamp includes the border, so the stroke stays inside the view; a view too small for
        // it centres the pill instead.
        float outerHalfWidth = borderSize + centerX;
        float outerHalfHeight = borderSize + centerY;

        // View is smaller than the pill — center it
        float cx = getWidth() < outerHalfWidth * 2f
                ? getWidth() / 2f
                : KeyboardUtils.coerceInFloat(middleX, outerHalfWidth, getWidth() - outerHalfWidth);
        float cy = getHeight() < outerHalfHeight * 2f
                ? getHeight() / 2f
                : KeyboardUtils.coerceInFloat(middleY, outerHalfHeight, getHeight() - outerHalfHeight);

        // Draw pill — outer border uses surface color
        RectF pillRect = new RectF(
                cx - centerX, cy - centerY,
                cx + centerX, cy + centerY);
        // The stroke is twice borderSize wide and the fill covers its inner half, leaving a 1.5dp
        // ring outside the pill. The corner radius is half the thin side in both orientations.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize * 2f);
        paint.setColor(surfaceColor);
        canvas.drawRoundRect(pillRect, pillHeight / 2f, pillHeight / 2f, paint);

        // Inner fill
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(active ? primaryColor : onSurfaceVariantColor);
        canvas.drawRoundRect(pillRect, pillHeight / 2f, pillHeight / 2f, paint);
    }

    // ── Handle geometry ─────────────────────────────────────────────────────

    public final PointF handleCenter(
               RectF bounds,
                        int id) {
        // The centre is clamped so the whole touch area, using 20dp each way for CENTER, stays
        // inside the view; a view too small for it centres the handle. Example: bounds.left 10
        // with a 48px half-width gives x 48.
        boolean horiz = id == Handle.LEFT || id == Handle.RIGHT;

        float handleWidth = id == Handle.CENTER ? 20f * density : horiz ? cornerHandleSize : edgeHandleSize;
        float handleHeight = id == Handle.CENTER ? 20f * density : horiz ? edgeHandleSize : cornerHandleSize;
        float edgeX = id == Handle.LEFT ? bounds.left : id == Handle.RIGHT ? bounds.right : bounds.centerX();
        float edgeY = id == Handle.TOP ? bounds.top : id == Handle.BOTTOM ? bounds.bottom : bounds.centerY();

        float cx = getWidth() < handleWidth * 2f
                ? getWidth() / 2f
                : KeyboardUtils.coerceInFloat(edgeX, handleWidth, getWidth() - handleWidth);
        float cy = getHeight() < handleHeight * 2f
                ? getHeight() / 2f
                : KeyboardUtils.coerceInFloat(edgeY, handleHeight, getHeight() - handleHeight);

        return new PointF(cx, cy);
    }

    /**
     * start and end run along the axis from the centre, and offset shifts only the end point
     * across it. Example: −10.5, −7, −3.5 draws one head stroke.
     */
    public static void drawLineAlongAxis(boolean horiz, Canvas canvas, PointF center,
            KeyboardLayoutView view, float start, float end, float offset) {
        Paint paint = view.paint;
        if (horiz)
            canvas.drawLine(start + center.x, center.y + 0f, center.x + end, center.y + offset, paint);
        else
            canvas.drawLine(0f + center.x, start + center.y, center.x + offset, center.y + end, paint);
    }

    /**
     * EMPTY is 0, matching the untouched value of detected, and TOP to RIGHT stay consecutive for
     * the drawing loops.
     */
    private static final class Handle {
        static final int EMPTY = 0;       // No active drag
        static final int CENTER = 1;      // Center — move the keyboard
        static final int TOP = 2;         // Top edge — resize height
        static final int BOTTOM = 3;      // Bottom edge — resize height and bottom offset
        static final int LEFT = 4;        // Left edge — resize width, anchored at the right
        static final int RIGHT = 5;       // Right edge — resize width, anchored at the left
    }
}
