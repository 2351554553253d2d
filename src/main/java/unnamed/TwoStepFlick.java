/*
 * Gives a two-step flick cell value semantics: two instances are equal when they hold the same
 * direction, and the hash follows that direction.
 */
package unnamed;

import com.obvino.custom_keyboard.view.TfbiFlickDirection;

/**
 * 同じ方向へ二段フリックするセル。
 *
 * @property direction このセルの [TfbiFlickDirection]
 */
public final class TwoStepFlick extends FlickGestureState {

    public final TfbiFlickDirection direction;

    public TwoStepFlick(TfbiFlickDirection direction) {
        super();
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TwoStepFlick)) return false;
        // Directions are enum constants, so == compares them fully.
        return direction == ((TwoStepFlick) o).direction;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only direction.
        return direction.hashCode();
    }

    @Override
    public String toString() {
        return "TwoStepFlick(direction=" + direction + ")";
    }
}
