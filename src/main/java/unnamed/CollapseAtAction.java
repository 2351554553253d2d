/*
 * A ReadDecision carrying one position; two instances are equal exactly when their positions
 * match, and hashCode agrees with that.
 */
package unnamed;

public final class CollapseAtAction extends ReadDecision {
    public final int position;

    public CollapseAtAction(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollapseAtAction)) {
            return false;
        }
        CollapseAtAction other = (CollapseAtAction) obj;
        return this.position == other.position;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so position 7 hashes to 7.
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return HashCombiner.concat("CollapseAt(position=", this.position, ")");
    }
}
