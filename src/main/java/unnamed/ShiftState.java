/*
 * Three shift states, OFF, ONE_SHOT and LOCKED, with ordinals 0 to 2 in that order.
 */
package unnamed;

public enum ShiftState {
    OFF,
    ONE_SHOT,
    LOCKED,
}
