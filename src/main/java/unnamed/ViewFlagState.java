/*
 * Immutable holder of a list position and an enabled flag.
 */
package unnamed;

public final class ViewFlagState {
    public final int position;

    public final boolean enabled;

    public ViewFlagState(int id, int position, boolean enabled) {
        this.position = position;
        this.enabled = enabled;
    }
}
