/*
 * Wraps platform WindowInsets in an implementation chosen by API level, giving the same access to
 * the four inset sides, equality and insetting on every version. toCompat builds one from raw
 * insets and, for a view attached to a window, adds the root insets, root view and system UI
 * visibility. unwrap returns the platform object where the implementation holds one.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    public static WindowInsetsCompat CONSUMED;
    public final InsetsImpl impl;

    static {
        // The consumed-insets constant follows the same SDK tiers as the constructor: 34 and up,
        // 30 and up, then the base implementation.
        CONSUMED = Build.VERSION.SDK_INT >= 34 ? InsetsCompatApi30.CONSUMED_INSETS : Build.VERSION.SDK_INT >= 30 ? InsetsCompatApi31.CONSUMED_INSETS : InsetsImpl.CONSUMED;
    }

    public WindowInsetsCompat() {
        this.impl = new InsetsImpl(this);
    }

    public WindowInsetsCompat(WindowInsets compat) {
        // Newest tier first: 34 and up, 30 to 33, 29, 28, then anything older.
        if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new InsetsCompatApi30(this, compat);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsCompatApi31(this, compat);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new InsetsImpl30(this, compat);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new DisplayCutoutWindowInsets(this, compat);
        } else {
            this.impl = new InsetsImpl29(this, compat);
        }
    }

    public static androidx.core.graphics.Insets subtractInsets(androidx.core.graphics.Insets insets, int i, int i2, int i3, int i4) {
        int max = Math.max(0, insets.left - i);
        int max2 = Math.max(0, insets.top - i2);
        int max3 = Math.max(0, insets.right - i3);
        int max4 = Math.max(0, insets.bottom - i4);
        // Each side is reduced and clamped at zero; for example, left 10 minus 15 gives 0. When
        // nothing changes, including when all four amounts are 0, the same Insets instance is
        // returned.
        return (max == insets.left && max2 == insets.top && max3 == insets.right && max4 == insets.bottom) ? insets : androidx.core.graphics.Insets.of(max, max2, max3, max4);
    }

    public static WindowInsetsCompat toCompat(WindowInsets windowInsets, View view) {
        // requireNonNull throws NullPointerException for null insets before any wrapping.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // Root information is copied only from a view attached to a window; otherwise the result
        // holds just the given insets.
        if (view != null && view.isAttachedToWindow()) {
            // Read only so that the helper class gets initialized.
            WeakHashMap weakHashMap = ButtonTintHelper.tintMap;
            WindowInsetsCompat rootWindowInsets = ViewCompatHelper.getRootWindowInsets(view);
            InsetsImpl insetsImpl = windowInsetsCompat.impl;
            insetsImpl.setRootWindowInsets(rootWindowInsets);
            insetsImpl.setRootView(view.getRootView());
            insetsImpl.setWindowSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }

    public final int getBottom() {
        return this.impl.getInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getInsets().left;
    }

    public final int getRight() {
        return this.impl.getInsets().right;
    }

    public final int getTop() {
        return this.impl.getInsets().top;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WindowInsetsCompat) && Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    public final WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        // A builder matching the API level is made from this object and given the four values, and
        // its result is what this method returns.
        AbstractKeyHandler context = Build.VERSION.SDK_INT >= 34 ? new InsetsBuilderApi34(this) : Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30(this) : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderCompat(this) : new InsetsBuilderBase(this);
        context.setInsets(androidx.core.graphics.Insets.of(i, i2, i3, i4));
        return context.createRootContext();
    }

    public final WindowInsets unwrap() {
        InsetsImpl insetsImpl = this.impl;
        if (insetsImpl instanceof WindowInsetsImpl) {
            return ((WindowInsetsImpl) insetsImpl).platformInsets;
        }
        // Implementations that hold no platform object yield null.
        return null;
    }

    public final int hashCode() {
        InsetsImpl insetsImpl = this.impl;
        // A null impl hashes to 0, which agrees with equals, since Objects.equals treats two null
        // impls as equal.
        if (insetsImpl == null) {
            return 0;
        }
        return insetsImpl.hashCode();
    }
}
