/*
 * Three modes: no clearing, clearing, or finishing then clearing.
 */
package unnamed;

public enum ClearMode {
    NONE,

    CLEAR,

    FINISH_AND_CLEAR;
}
