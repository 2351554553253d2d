package unnamed;

/**
 * A damped spring pulling a value toward finalPosition. updateValues advances a value and velocity
 * by a number of milliseconds. A motion counts as settled once both its speed and its distance to
 * the target fall under the thresholds.
 */
public final class SpringModel {
    public double finalPosition = Double.MAX_VALUE;
    public double stiffness = 1500.0d;
    public double dampingRatio = 0.5d;
    public float valueThreshold = 0.01f;
    public float velocityThreshold = 0.01f * 62.5f;
    private final MassState massState = new MassState();

    public MassState updateValues(double value, double velocity, long deltaMillis) {
        double omega = Math.sqrt(this.stiffness);
        double t = deltaMillis / 1000.0d;
        double x0 = value - this.finalPosition;
        double x;
        double v;
        if (this.dampingRatio > 1.0d) {
            // Over-damped: the sum of two decaying exponentials.
            double root = omega * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0d);
            double gammaPlus = -this.dampingRatio * omega + root;
            double gammaMinus = -this.dampingRatio * omega - root;
            double coeffA = x0 - (gammaMinus * x0 - velocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * x0 - velocity) / (gammaMinus - gammaPlus);
            x = coeffA * Math.exp(gammaMinus * t) + coeffB * Math.exp(gammaPlus * t);
            v = coeffA * gammaMinus * Math.exp(gammaMinus * t) + coeffB * gammaPlus * Math.exp(gammaPlus * t);
        } else if (this.dampingRatio == 1.0d) {
            // Critically damped.
            double coeffA = x0;
            double coeffB = velocity + omega * x0;
            x = (coeffA + coeffB * t) * Math.exp(-omega * t);
            v = (coeffA + coeffB * t) * Math.exp(-omega * t) * -omega + coeffB * Math.exp(-omega * t);
        } else {
            // Under-damped: a decaying oscillation.
            double dampedFreq = omega * Math.sqrt(1.0d - this.dampingRatio * this.dampingRatio);
            double cosCoeff = x0;
            double sinCoeff = (this.dampingRatio * omega * x0 + velocity) / dampedFreq;
            double decay = Math.exp(-this.dampingRatio * omega * t);
            x = decay * (cosCoeff * Math.cos(dampedFreq * t) + sinCoeff * Math.sin(dampedFreq * t));
            v = x * -omega * this.dampingRatio
                    + decay * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * t) + dampedFreq * sinCoeff * Math.cos(dampedFreq * t));
        }
        this.massState.value = (float) (x + this.finalPosition);
        this.massState.velocity = (float) v;
        return this.massState;
    }
}
