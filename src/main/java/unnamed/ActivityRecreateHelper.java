package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The reflected pieces of the activity thread that recreating an activity uses. Each one is null
 * when the platform does not have it, and the recreate paths then fall back to plain recreate().
 */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class activityThreadClass = findActivityThreadClass();
    public static final Field mainThreadField = findField(Activity.class, "mMainThread");
    public static final Field tokenField = findField(Activity.class, "mToken");
    public static final Method performStopWithReason = findMethod("performStopActivity", android.os.IBinder.class, Boolean.TYPE, String.class);
    public static final Method performStop = findMethod("performStopActivity", android.os.IBinder.class, Boolean.TYPE);
    public static final Method requestRelaunchMethod = findRelaunchMethod();

    private ActivityRecreateHelper() {
    }

    private static Class findActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable th) {
            return null;
        }
    }

    private static Field findField(Class owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable th) {
            return null;
        }
    }

    private static Method findMethod(String name, Class... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    }

    /** The relaunch call is only looked up on API 26 and 27, the two levels that need it. */
    private static Method findRelaunchMethod() {
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        if (sdkInt != 26 && sdkInt != 27) {
            return null;
        }
        return findMethod("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class, java.util.List.class,
                Integer.TYPE, Boolean.TYPE, android.content.res.Configuration.class, android.content.res.Configuration.class,
                Boolean.TYPE, Boolean.TYPE);
    }
}
