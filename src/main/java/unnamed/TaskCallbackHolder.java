package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Holds the callback that UiTaskRunner's default kind runs; a null callback does nothing. (Not the
 * view model initializer CallbackHolder, which shares its short name.)
 */
public final class TaskCallbackHolder {
    public final Function0 callback;

    public TaskCallbackHolder(Function0 callback) {
        this.callback = callback;
    }
}
