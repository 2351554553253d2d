package unnamed;

/**
 * Shows or hides the keyboard's input view around an overlay such as the media panel.
 */
public interface ToggleCallback {
    void toggleInputView(boolean enabled);
}
