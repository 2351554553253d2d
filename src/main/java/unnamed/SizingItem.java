package unnamed;

/**
 * The rows of the key sizing sheet: letter size, flick guide size, key width and height, icon
 * scale, special key scale, special key width and height. KeyboardSizingValues and the settings
 * writers dispatch on the ordinal, so the order is fixed.
 */
public enum SizingItem {
    CENTER,
    GUIDE,
    WIDTH,
    HEIGHT,
    ICON,
    SPECIAL,
    SPECIAL_WIDTH,
    SPECIAL_HEIGHT
}
