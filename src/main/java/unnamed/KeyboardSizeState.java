package unnamed;

/**
 * The keyboard size settings that KeyboardSizeDirectInputFragment edits, read from the app's
 * preference store (DispatchLambda kind 24).
 */
public final class KeyboardSizeState {
    public final PreferenceStore store;

    public KeyboardSizeState(PreferenceStore store) {
        this.store = store;
    }
}
