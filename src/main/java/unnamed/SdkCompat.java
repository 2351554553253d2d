package unnamed;

import android.os.Build;

/**
 * Booleans for checking the SDK version.
 */
public abstract class SdkCompat {
    /** Whether the SDK used is at least API 28. */
    public static final boolean isApi28OrLater = Build.VERSION.SDK_INT >= 28;
}
