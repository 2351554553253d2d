/*
 * Immutable pair of double coordinates with value equality.
 */
package unnamed;

public final class Position {
    public final double x;
    public final double y;

    public Position(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Position)) {
            return false;
        }
        Position position = (Position) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode, so equal positions hash alike.
        if (Double.compare(this.x, position.x) == 0 && Double.compare(this.y, position.y) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = Double.hashCode(this.x) * 31;
        return Double.hashCode(this.y) + hashCode;
    }

    @Override
    public final String toString() {
        // The text form starts with "Pos" rather than the class name.
        return "Pos(x=" + this.x + ", y=" + this.y + ")";
    }
}
