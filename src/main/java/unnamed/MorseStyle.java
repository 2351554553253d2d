package unnamed;

/**
 * How the morse keyboard takes signals: one straight key timed by press length, or two paddle
 * keys (dot and dash).
 */
public enum MorseStyle {
    STRAIGHT,
    PADDLE_A
}
