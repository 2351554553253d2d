package unnamed;

/** The keyboard list's holder: the callback that a pressed keyboard item goes to. */
public final class KeyboardViewModel {
    public final Object itemCallback;

    public KeyboardViewModel(Object itemCallback) {
        this.itemCallback = itemCallback;
    }
}
