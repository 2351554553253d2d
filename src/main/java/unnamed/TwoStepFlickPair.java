/*
 * Value object for a flick made of two directions in order, with equality and hashing over both.
 */
package unnamed;

import com.obvino.custom_keyboard.view.TfbiFlickDirection;

public final class TwoStepFlickPair extends FlickGestureState {
    public final TfbiFlickDirection first;

    public final TfbiFlickDirection second;

    public TwoStepFlickPair(TfbiFlickDirection first2, TfbiFlickDirection second2) {
        super();
        this.first = first2;
        this.second = second2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The directions are compared with ==, so equal pairs must hold the same direction
        // instances.
        if (!(o instanceof TwoStepFlickPair) || this.first != ((TwoStepFlickPair) o).first || this.second != ((TwoStepFlickPair) o).second) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * first + second, so the same two directions in reversed order generally
        // hash differently.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TwoStepSecond(first=" + this.first + ", second=" + this.second + ")";
    }
}
