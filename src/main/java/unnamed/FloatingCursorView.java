/*
 * Draws the floating cursor's trackpad as a view that can be clicked but not focused. Each onDraw
 * paints a tinted rounded pad, a faint outline and a 3×3 dot grid, all sized and coloured through
 * the controller's dp, colors, ink and accent. It also draws a position marker when cursorPosition
 * is non-null. The shared Paint is reused by changing its style and colour before each shape.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.emysti.edou.R;

import kotlin.Pair;

/** Trackpad for the floating cursor: a rounded pad with a dot grid and, when set, a marker at {@link #cursorPosition}. */
public final class FloatingCursorView extends View {
  /**
   * Flag 1 is ANTI_ALIAS_FLAG; this one Paint is reused for every shape on every draw.
   */
  public final Paint paint = new Paint(1);
  public final CursorController controller;
  /**
   * Holds two Numbers in this view's pixel coordinates; null hides the marker.
   */
  public Pair cursorPosition;

  public FloatingCursorView(CursorController actions, Context context) {
    super(context);
    this.controller = actions;
    setClickable(true);
    setFocusable(false);
    setContentDescription(context.getString(R.string.floating_cursor_trackpad));
  }

  @Override
  public final void onDraw(Canvas canvas) {
    canvas.getClass();
    super.onDraw(canvas);
    Paint paint = this.paint;
    paint.setStyle(Paint.Style.FILL);
    KeyboardBaseView view = this.controller;
    // The fill is the background colour blended with the ink colour at a factor of 0.04.
    paint.setColor(ColorMath.blendColors(view.getColors().background, 0.04F, view.getInkColor()));
    // The fill and the outline share a rect inset 1px from each edge with 16dp corners.
    canvas.drawRoundRect(1.0F, 1.0F, getWidth() - 1.0F, getHeight() - 1.0F, view.dp(16), view.dp(16), paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(view.dp(1));
    paint.setColor(ColorMath.withAlpha(view.getInkColor(), 40));
    canvas.drawRoundRect(1.0F, 1.0F, getWidth() - 1.0F, getHeight() - 1.0F, view.dp(16), view.dp(16), paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(ColorMath.withAlpha(view.getInkColor(), 65));
    // x and y run over -1, 0 and 1, giving nine dots 10dp apart around the centre; on a 200px-wide
    // view the columns sit at 100 − 10dp, 100 and 100 + 10dp.
    for (int x = -1; x < 2; x++) {
      for (int y = -1; y < 2; y++) {
        canvas.drawCircle(
            (getWidth() / 2.0F) + (view.dp(10) * x),
            (getHeight() / 2.0F) + (view.dp(10) * y),
            view.dp(1),
            paint);
      }
    }
    Pair position = this.cursorPosition;
    if (position != null) {
      float x = ((Number) position.component1()).floatValue();
      float y = ((Number) position.component2()).floatValue();
      // The marker is a translucent 18dp halo with a solid 3dp accent dot on top.
      paint.setColor(ColorMath.withAlpha(view.getAccent(), 48));
      canvas.drawCircle(x, y, view.dp(18), paint);
      paint.setColor(view.getAccent());
      canvas.drawCircle(x, y, view.dp(3), paint);
    }
  }
}
