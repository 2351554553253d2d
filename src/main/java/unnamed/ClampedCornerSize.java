package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/**
 * A {@link CornerSize} whose size is clamped between zero and half the length of the smallest side of the target
 * {@link RectF}.
 */
public final class ClampedCornerSize implements CornerSize {
  public final float size;

  /**
   * @param size the corner size before clamping
   */
  public ClampedCornerSize(float size) {
    this.size = size;
  }

  @Override
  public final float getCornerSize(RectF bounds) {
    // Example: a 100 by 40 rect gives a limit of 20, so size 30 yields 20 and size -5 yields 0.
    float maxCornerSize = Math.min(bounds.width() / 2, bounds.height() / 2);
    return androidx.core.math.MathUtils.clamp(size, 0, maxCornerSize);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ClampedCornerSize)) {
      return false;
    }
    ClampedCornerSize that = (ClampedCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // For one element this equals 31 plus the Float hash of size.
    return Arrays.hashCode(new Object[] {size});
  }
}
