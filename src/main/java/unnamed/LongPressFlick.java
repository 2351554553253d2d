/*
 * A flick gesture state for a cell that is held down after a flick, carrying the direction of that
 * flick.
 */
package unnamed;

import com.obvino.custom_keyboard.view.TfbiFlickDirection;

/**
 * フリック後に長押しするセル。
 *
 * @property direction このセルの [TfbiFlickDirection]
 */
public final class LongPressFlick extends FlickGestureState {

    public final TfbiFlickDirection direction;

    public LongPressFlick(TfbiFlickDirection direction) {
        super();
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LongPressFlick)) return false;
        // Equality rests on direction alone, compared by reference, which matches hashCode below,
        // so two states with the same direction are interchangeable as keys.
        return direction == ((LongPressFlick) o).direction;
    }

    @Override
    public int hashCode() {
        return direction.hashCode();
    }

    @Override
    public String toString() {
        return "LongPressFlick(direction=" + direction + ")";
    }
}
