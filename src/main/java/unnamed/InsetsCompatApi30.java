/*
 * Window-insets implementation that asks the platform WindowInsets directly, turning each compat
 * type mask into a platform mask first. CONSUMED_INSETS wraps the platform's consumed instance.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsCompatApi30 extends WindowInsetsCompatImpl {
    public static final WindowInsetsWrapper CONSUMED_INSETS = WindowInsetsWrapper.toWrapper(WindowInsets.CONSUMED, null);

    public InsetsCompatApi30(WindowInsetsWrapper wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    @Override
    public InsetsCompat getInsets(int i) {
        // The compat type mask is converted before the platform lookup, and the platform Insets is
        // wrapped as InsetsCompat.
        return InsetsCompat.of(this.platformInsets.getInsets(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public InsetsCompat getInsetsIgnoringVisibility(int i) {
        // Unlike getInsets, this returns the insets the types would take even while they are
        // hidden.
        return InsetsCompat.of(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(i)));
    }
}
