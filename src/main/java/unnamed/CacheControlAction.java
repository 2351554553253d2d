/*
 * Three fixed actions, with no fields or behavior of their own.
 */
package unnamed;

public enum CacheControlAction {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
