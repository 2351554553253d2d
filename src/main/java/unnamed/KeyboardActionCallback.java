package unnamed;

/** Called with the holder of the keyboard list row whose drag handle was pressed (SwitchingTouchListener kind 7). */
public interface KeyboardActionCallback {
    Object invoke(Object item);
}
