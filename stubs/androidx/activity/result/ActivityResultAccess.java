/*
 * Stand-in access point: the first commit's copy of the activity-result lifecycle observer reads
 * package-private members of the served androidx.activity ActivityResultRegistry that have no
 * public equivalent, so these one-line helpers live in the library's own package to reach them.
 */
package androidx.activity.result;

import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;

import java.lang.reflect.Constructor;
import java.util.Map;

public final class ActivityResultAccess {
    private ActivityResultAccess() {
    }

    /**
     * Registers callback and contract as the live callback of key. The registry's entry type is a
     * private nested class, so it is made through its constructor by reflection.
     */
    public static void putCallback(ActivityResultRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        try {
            Constructor<?> constructor = Class.forName("androidx.activity.result.ActivityResultRegistry$CallbackAndContract")
                    .getDeclaredConstructor(ActivityResultCallback.class, ActivityResultContract.class);
            constructor.setAccessible(true);
            ((Map) registry.mKeyToCallback).put(key, constructor.newInstance(callback, contract));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ActivityResultRegistry.CallbackAndContract", e);
        }
    }

    /** Drops the live callback of key; the key stays registered. */
    public static void removeCallback(ActivityResultRegistry registry, String key) {
        registry.mKeyToCallback.remove(key);
    }

    /** Results already parsed and waiting for key's callback. */
    public static Map<String, Object> parsedPendingResults(ActivityResultRegistry registry) {
        return registry.mParsedPendingResults;
    }

    /** Raw results (ActivityResult parcelables) waiting for key's callback. */
    public static Bundle pendingResults(ActivityResultRegistry registry) {
        return registry.mPendingResults;
    }

    public static void unregister(ActivityResultRegistry registry, String key) {
        registry.unregister(key);
    }
}
