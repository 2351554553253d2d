/*
 * Declares six constants with no fields; ordinal() follows their declaration order.
 */
package unnamed;

public enum SpeechState {
    SELECTING,
    RECORDING,
    READY,
    RUNNING,
    RESULT,
    ERROR
}
