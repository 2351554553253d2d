/*
 * Two keyboard layout types, ten-key and QWERTY, with ordinals 0 and 1 in that order.
 */
package unnamed;

public enum KeyboardType2 {
    TenKey,
    Qwerty;

    KeyboardType2() {
    }
}
