/*
 * Draws one key of the cursor pad as a filled triangle centred in the view, pointing the way its
 * mode names. The host controller supplies the colours: the accent while the key is pressed, the
 * ink colour otherwise. The path is rebuilt on every draw, so it follows the view's current size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** A direction key of the cursor pad: a triangle pointing the way its mode moves the cursor. */
public final class CursorButton extends View {
    public final CursorController host;
    public final CursorMode mode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();

    public CursorButton(CursorController host, Context context, CursorMode mode) {
        super(context);
        this.host = host;
        this.mode = mode;
        setContentDescription(mode.name());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The half-size of the triangle is a fifth of the shorter side, so the triangle spans two
        // fifths of it; a 100x60 view gives r = 12.
        float r = Math.min(getWidth(), getHeight()) / 5f;
        // The same Path object is reused on every draw, so it must be cleared first or the old
        // triangles would stay in it.
        arrow.reset();
        switch (mode) {
            case LEFT:
                arrow.moveTo(cx - r, cy); arrow.lineTo(cx + r, cy - r); arrow.lineTo(cx + r, cy + r);
                break;
            case RIGHT:
                arrow.moveTo(cx + r, cy); arrow.lineTo(cx - r, cy - r); arrow.lineTo(cx - r, cy + r);
                break;
            case UP:
                arrow.moveTo(cx, cy - r); arrow.lineTo(cx - r, cy + r); arrow.lineTo(cx + r, cy + r);
                break;
            // Of the four modes, only DOWN reaches this case: the tip is below the centre and the
            // base is above it.
            default:
                arrow.moveTo(cx, cy + r); arrow.lineTo(cx - r, cy - r); arrow.lineTo(cx + r, cy - r);
                break;
        }
        arrow.close();
        paint.setColor(isPressed() ? host.getAccent() : host.getInkColor());
        canvas.drawPath(arrow, paint);
    }
}
