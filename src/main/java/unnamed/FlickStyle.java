/*
 * Declares five named flick styles as enum constants.
 */
package unnamed;

public enum FlickStyle {
    PETAL,
    TWO_STEP,
    SPECIAL_FLICK,
    FLICK_LONG_PRESS,
    HIERARCHICAL
}
