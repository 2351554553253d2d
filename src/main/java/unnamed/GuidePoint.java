/*
 * Immutable x/y float pair with value equality.
 */
package unnamed;

public final class GuidePoint {
    public final float positionX;
    public final float positionY;

    public GuidePoint(float positionX, float positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuidePoint)) {
            return false;
        }
        GuidePoint other = (GuidePoint) obj;
        // Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f, unlike ==, which keeps
        // equals in line with Float.hashCode.
        if (Float.compare(this.positionX, other.positionX) != 0) {
            return false;
        }
        return Float.compare(this.positionY, other.positionY) == 0;
    }

    @Override
    public int hashCode() {
        // Combined as 31 times the x hash plus the y hash.
        int h = Float.hashCode(this.positionX);
        return Float.hashCode(this.positionY) + (h * 31);
    }

    @Override
    public String toString() {
        return "GuidePoint(x=" + this.positionX + ", y=" + this.positionY + ")";
    }
}
