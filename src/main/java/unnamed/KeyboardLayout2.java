/*
 * Names seven keyboard layout kinds; ordinals follow declaration order.
 */
package unnamed;

public enum KeyboardLayout2 {
    QWERTY,
    ROMAJI,
    TENKEY,
    SUMIRE,
    GOJUON,
    CUSTOM,
    MORSE;
    KeyboardLayout2() {
    }
}
