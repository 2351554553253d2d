package unnamed;

/** The keyboard list's holder: the callback that a pressed keyboard item goes to. */
public final class KeyboardViewModel {
    public final Object itemCallback;

    /** The layouts listed, as the last submit gave them (UiUpdateCollector kind 13). */
    public java.util.List items = java.util.Collections.emptyList();

    public KeyboardViewModel(Object itemCallback) {
        this.itemCallback = itemCallback;
    }

    public final void submit(java.util.List items) {
        this.items = items;
    }
}
