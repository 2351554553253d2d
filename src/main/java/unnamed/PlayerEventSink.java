/*
 * Adds no members of its own, so implementers take on ts0's contract unchanged.
 */
package unnamed;

public interface PlayerEventSink extends ts0 {
}
