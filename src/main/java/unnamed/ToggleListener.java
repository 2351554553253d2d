package unnamed;

/**
 * Callback that receives an int and the toggled boolean value.
 */
public interface ToggleListener {
    void onToggled(int i, boolean z);
}
