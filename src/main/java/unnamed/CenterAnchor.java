/*
 * Chooses whether centering uses the screen's center or the keyboard's center.
 */
package unnamed;

public enum CenterAnchor {
    SCREEN_CENTER,
    KEYBOARD_CENTER
}
