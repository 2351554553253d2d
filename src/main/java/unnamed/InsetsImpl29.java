/*
 * Wraps a platform WindowInsets. The consume calls and isConsumed go straight to it, and each
 * consume call wraps the returned platform object in a new WindowInsetsCompat. Stable insets are
 * converted once and then cached.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl29 extends WindowInsetsCompatImpl20 {
    /**
     * Null until first read or set. setStableInsets replaces the cached value, and setting null
     * makes the next read recompute it from the platform insets.
     */
    public Insets mStableInsets = null;

    public InsetsImpl29(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.mPlatformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.mPlatformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final Insets getStableInsets() {
        if (this.mStableInsets == null) {
            WindowInsets windowInsets = this.mPlatformInsets;
            this.mStableInsets = Insets.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.mStableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.mPlatformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets insets) {
        this.mStableInsets = insets;
    }
}
