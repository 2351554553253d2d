/*
 * Names three touch phases: Down, Move and Up.
 */
package unnamed;

public enum TouchAction {
    Down,
    Move,
    Up,
}
