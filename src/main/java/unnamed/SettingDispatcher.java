package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Where the settings screens run their background lookups.
 */
public final class SettingDispatcher {
    /** The lookup of the enabled input methods, a call into the system, runs off the main thread. */
    public static final CoroutineDispatcher KEYBOARD_STATUS = Dispatchers.getIO();

    private SettingDispatcher() {
    }
}
