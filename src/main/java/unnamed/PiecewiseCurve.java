/*
 * Maps an input to a value from four stored points at breakpoints -1, 0, 0.5 and 1, clamped
 * outside that range.
 */
package unnamed;

public final class PiecewiseCurve {
	public final double lowValue;
	public final double midLowValue;
	public final double midHighValue;
	public final double highValue;

	public PiecewiseCurve(double lowValue, double midLowValue, double midHighValue, double highValue) {
		this.lowValue = lowValue;
		this.midLowValue = midLowValue;
		this.midHighValue = midHighValue;
		this.highValue = highValue;
	}

	public final double evaluate(double aX) {
		if (aX <= -1.0) {
			return this.lowValue;
		}
		if (aX < 0.0) {
			// Each segment passes lerp a 0..1 fraction: aX -0.5 gives 0.5 here, and aX 0.75 gives
			// (0.75 - 0.5) / 0.5 = 0.5 between midHighValue and highValue.
			return Assertions.lerp(this.lowValue, this.midLowValue, (aX - -1.0) / 1.0);
		}
		if (aX < 0.5) {
			return Assertions.lerp(this.midLowValue, this.midHighValue, (aX - 0.0) / 0.5);
		}
		if (aX < 1.0) {
			return Assertions.lerp(this.midHighValue, this.highValue, (aX - 0.5) / 0.5);
		}
		// NaN fails every comparison above and also ends here.
		return this.highValue;
	}
}
