/*
 * A flick cell's identity is its direction alone: equals, hashCode and toString read only
 * direction, so two SpecialFlick objects with the same direction count as equal.
 */
package unnamed;

import com.obvino.custom_keyboard.data.FlickDirection;

/**
 * フリック方向に特殊キーの動作を割り当てるセル。
 *
 * @property direction このセルの [FlickDirection]
 */
public final class SpecialFlick extends FlickGestureState {

    public final FlickDirection direction;

    public SpecialFlick(FlickDirection direction) {
        super();
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpecialFlick)) return false;
        // Enum constants are singletons, so == compares directions exactly.
        return direction == ((SpecialFlick) o).direction;
    }

    @Override
    public int hashCode() {
        return direction.hashCode();
    }

    @Override
    public String toString() {
        return "SpecialFlick(direction=" + direction + ")";
    }
}
