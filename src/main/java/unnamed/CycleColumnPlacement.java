/*
 * A CycleState value that wraps one GridPlacement. Equality, hash and text all follow that
 * placement, so instances with equal placements work as the same key.
 */
package unnamed;

import com.obvino.custom_keyboard.data.GridPlacement;

/** Places at the given grid placement. */
public final class CycleColumnPlacement implements CycleState {
    public final GridPlacement placement;

    public CycleColumnPlacement(GridPlacement placement) {
        this.placement = placement;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another CycleColumnPlacement can match, never another CycleState kind.
        if (!(o instanceof CycleColumnPlacement)) return false;
        return this.placement.equals(((CycleColumnPlacement) o).placement);
    }

    @Override
    public int hashCode() {
        return this.placement.hashCode();
    }

    @Override
    public String toString() {
        return "CycleColumnPlacement(placement=" + this.placement + ")";
    }
}
