package unnamed;

import java.util.Objects;

/**
 * The two shift flags that follow a flick selection (ReceiverFunction kind 1): (TRUE, TRUE) after a
 * flick or with caps, (TRUE, FALSE) when shift and toggled were both set, (FALSE, FALSE) otherwise,
 * and (null, null) after multi-character text. Not the input service's ShiftState.
 */
public final class FlickShiftState {
    public final Boolean first;
    public final Boolean second;

    public FlickShiftState(Boolean first, Boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlickShiftState)) {
            return false;
        }
        FlickShiftState other = (FlickShiftState) obj;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "FlickShiftState(first=" + first + ", second=" + second + ")";
    }
}
