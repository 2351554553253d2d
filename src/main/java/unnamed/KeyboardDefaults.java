/*
 * Exposes two coroutine dispatchers, fixed once at class load: the Default pool and the IO pool.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class KeyboardDefaults {

    public static final CoroutineDispatcher defaultDelegate;

    public static final CoroutineDispatcher defaultSettings;

    static {
        defaultDelegate = Dispatchers.getDefault();

        defaultSettings = Dispatchers.getIO();
    }
}
