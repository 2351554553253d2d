/*
 * Lists three button action modes: NORMAL, TOGGLE and LONG_PRESS.
 */
package unnamed;

public enum ButtonActionMode {

    NORMAL,

    TOGGLE,

    LONG_PRESS;
}
