/*
 * Base gesture handler whose defaults report inactive and consume nothing.
 */
package unnamed;

public abstract class GestureHandler {

    public boolean isActive() {
        return false;
    }

    public boolean onGesture(int[] gestureIds) {
        return false;
    }
}
