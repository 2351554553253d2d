/*
 * Reports whether a system property read through Build's private getLong is at least 40100,
 * reading it once per instance and caching it.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public final class OneUiVersionChecker implements Policy {
    public Long cachedVersion;

    @Override
    public final boolean isEnabled() {
        Long valueOf;
        if (this.cachedVersion == null) {
            try {
                Method declaredMethod = Build.class.getDeclaredMethod("getLong", String.class);
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null, "ro.build.version.oneui");
                invoke.getClass();
                valueOf = (Long) invoke;
            } catch (Exception ignored) {
                // A failed lookup, including a null result, is cached as -1, so later calls return
                // false without retrying.
                valueOf = -1L;
            }
            this.cachedVersion = valueOf;
        }
        Long l = this.cachedVersion;
        return l.longValue() >= 40100;
    }
}
