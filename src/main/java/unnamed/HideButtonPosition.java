package unnamed;

/** Where the floating keyboard's hide button sits (preference floating_keyboard_hide_button_position). */
public enum HideButtonPosition {
    TOP_LEFT,
    BOTTOM_LEFT
}
