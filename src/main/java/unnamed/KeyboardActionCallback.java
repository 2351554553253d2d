package unnamed;

/** Called with the keyboard item whose handle was pressed (SwitchingTouchListener kind 7). */
public interface KeyboardActionCallback {
    Object invoke(Object item);
}
