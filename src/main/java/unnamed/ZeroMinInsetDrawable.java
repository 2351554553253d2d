/*
 * Passes the drawable and its four insets straight to InsetDrawable; only the size and padding
 * queries are overridden.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/** InsetDrawable that reports -1 as its minimum width and height and no padding. */
public final class ZeroMinInsetDrawable extends InsetDrawable {
  @Override
  public final int getMinimumHeight() {
    return -1;
  }

  @Override
  public final int getMinimumWidth() {
    return -1;
  }

  @Override
  public final boolean getPadding(Rect padding) {
    // Returning false tells callers this drawable has no padding, and the passed Rect is left
    // untouched.
    return false;
  }

  public ZeroMinInsetDrawable(
      Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
    super(drawable, insetLeft, insetTop, insetRight, insetBottom);
  }
}
