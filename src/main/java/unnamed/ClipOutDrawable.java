/*
 * Draws the inherited corner shape everywhere except inside a rectangle kept in shapeState.bounds,
 * leaving a rectangular hole; an empty rectangle turns the hole off.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

public final class ClipOutDrawable extends CornerShapeDrawable {
  public static final int NONE;
  public RoundedRectState shapeState;

  static {
    NONE = 0;
  }

  public ClipOutDrawable(@NonNull ShapeDrawableState drawableState) {
    super(drawableState);
    this.shapeState = (RoundedRectState) drawableState;
  }

  /**
   * Invalidates only when a coordinate actually changes, which avoids redundant redraws.
   */
  public final void setClipRect(float left, float top, float right, float bottom) {
    RectF bounds = this.shapeState.bounds;
    if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
      bounds.set(left, top, right, bottom);
      this.invalidateSelf();
    }
  }

  @Override
  public final void drawShape(@NonNull Canvas canvas) {
    if (this.shapeState.bounds.isEmpty()) {
      super.drawShape(canvas);
    } else {
      // save and restore confine the clip to this one draw call.
      canvas.save();
      if (Build.VERSION.SDK_INT >= 26) {
        ApiCompat.clipOutRect(canvas, this.shapeState.bounds);
      } else {
        //noinspection deprecation
        canvas.clipRect(this.shapeState.bounds, Region.Op.DIFFERENCE);
      }

      super.drawShape(canvas);
      canvas.restore();
    }
  }

  @NonNull
  @Override
  public final Drawable mutate() {
    // Gives this drawable its own RoundedRectState built from the current one, so later
    // setClipRect calls go to the new state object.
    this.shapeState = new RoundedRectState(this.shapeState);
    return this;
  }
}
