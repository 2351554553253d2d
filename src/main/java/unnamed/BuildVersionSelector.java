package unnamed;

import android.os.Build;

public final class BuildVersionSelector {
    public static final BuildVersionSelector INSTANCE = new BuildVersionSelector();
    public static final String TAG = RectProvider.class.getSimpleName();

    public static RectProvider selectForSdk() {
        // Checks run from the newest SDK down: 30 and above, then 29, then 28, then anything
        // older.
        return Build.VERSION.SDK_INT >= 30 ? Api30RectProvider.INSTANCE : Build.VERSION.SDK_INT >= 29 ? ModeResolver.INSTANCE : Build.VERSION.SDK_INT >= 28 ? KeyboardHelper.TYPE_ONE : ThemeAttributeResolver.INSTANCE;
    }
}
