package unnamed;

/**
 * The keyboard families that keep their own geometry and candidate-area settings; the lower-case
 * name() is part of each setting's key.
 */
public enum KeyboardMode {
    TENKEY,
    QWERTY,
    SUMIRE
}
