/*
 * Immutable value for a straight segment from a start point to an end point with a stroke width,
 * used as one DrawOp; equality, hashing and the text form all use exactly these five floats.
 */
package unnamed;

public final class Line implements DrawOp {
	public final float startX;
	public final float startY;
	public final float endX;
	public final float endY;
	public final float strokeWidth;

	public Line(float startX, float startY, float endX, float endY, float strokeWidth) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.strokeWidth = strokeWidth;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Line)) {
			return false;
		}
		// Float.compare counts NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==, so a
		// line starting at x -0.0 is not equal to one starting at 0.0.
		return Float.compare(this.startX, ((Line) other).startX) == 0 &&
				Float.compare(this.startY, ((Line) other).startY) == 0 &&
				Float.compare(this.endX, ((Line) other).endX) == 0 &&
				Float.compare(this.endY, ((Line) other).endY) == 0 &&
				Float.compare(this.strokeWidth, ((Line) other).strokeWidth) == 0;
	}

	@Override
	public final int hashCode() {
		return HashUtil.combine(HashUtil.combine(HashUtil.combine(
				Float.hashCode(this.startX) * 31, this.startY, 31),
				this.endX, 31),
				this.endY, 31) +
				Float.hashCode(this.strokeWidth);
	}

	@Override
	public final String toString() {
		StringBuilder builder = StringFormatter.beginString("Line(startX=", this.startX, ", startY=", this.startY, ", endX=");
		HashCombiner.appendFields(builder, this.endX, ", endY=", this.endY, ", strokeWidth=");
		return StringFormatter.finishString(builder,
				this.strokeWidth,
				")");
	}
}
