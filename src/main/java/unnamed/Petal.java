/*
 * Gesture state for a flick toward one direction; two petals are equal exactly when their
 * directions are the same reference.
 */
package unnamed;

import com.obvino.custom_keyboard.data.FlickDirection;

/**
 * フリック方向を持つ花びら。
 *
 * @property direction この花びらの [FlickDirection]
 */
public final class Petal extends FlickGestureState {

    public final FlickDirection direction;

    public Petal(FlickDirection direction) {
        super();
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Petal)) return false;
        Petal that = (Petal) o;
        return direction == that.direction;
    }

    @Override
    public int hashCode() {
        // direction must be non-null, since it is dereferenced here.
        return direction.hashCode();
    }

    @Override
    public String toString() {
        return "Petal(direction=" + direction + ")";
    }
}
