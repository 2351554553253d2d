package unnamed;

/**
 * The layout reference that a ten-key mode resolves to (IMEService.layoutRefFor): the keyboard view that shows the mode, null
 * for none; callers compare it by identity (TenKeyModeContinuation).
 */
public final class KeyboardLayoutRef {
    public final android.view.View view;

    public KeyboardLayoutRef(android.view.View view) {
        this.view = view;
    }
}
