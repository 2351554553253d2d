package unnamed;

/** The one-off event the shortcut toolbar screen's view model sends on its events flow. */
public final class ShortcutEvent {
    public static final ShortcutEvent INSTANCE = new ShortcutEvent();

    private ShortcutEvent() {
    }
}
