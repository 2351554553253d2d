/*
 * Four input modes, declared in this order: kana, English, IME and number.
 */
package unnamed;

public enum InputMode4 {
    KANA,
    ENGLISH,
    IME,
    NUMBER,
}
