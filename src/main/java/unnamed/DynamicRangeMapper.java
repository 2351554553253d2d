package unnamed;

public final class DynamicRangeMapper {
    public final long inputAnchor;
    public final long startPosition;
    public long currentOutput;
    public long inputMax;
    public long lastInput;
    public long outputMax;
    public long outputMin;
    public final long lag;

    public DynamicRangeMapper(
            long startPosition,
            long inputAnchor,
            long inputMax,
            long outputMin,
            long outputMax,
            long lag
    ) {
        this.startPosition = startPosition;
        this.inputAnchor = inputAnchor;
        this.lastInput = 0L;
        this.inputMax = inputMax;
        this.outputMin = outputMin;
        this.outputMax = outputMax;
        this.lag = lag;
        // The initial output maps inputAnchor against an input range that starts at 0.
        this.currentOutput = interpolate(
                inputAnchor,
                0L,
                inputMax,
                outputMin,
                outputMax,
                lag
        );
    }

    /**
     * Maps {@code input} from [inMin, inMax] onto [outMin, outMax], subtracts {@code lag}
     * and a twentieth of the scaled offset, and clamps the result to [outMin, outMax - 1].
     *
     * @return {@code outMin} when either range is too narrow
     */
    public static long interpolate(
            long input,
            long inMin,
            long inMax,
            long outMin,
            long outMax,
            final long lag
    ) {
        // Ensure valid range
        if (outMin + 1 >= outMax || inMin + 1 >= inMax) {
            return outMin;
        }
        // Example: output 0..1000, input 0..100, input 50, lag 10. K is 10, delta is 500, and 500
        // - 10 - 25 gives 465, which is inside [0, 999].
        float K = (float) (outMax - outMin) / (inMax - inMin);
        // The cast truncates toward zero. An input below inMin gives a negative delta, which the
        // clamp lifts to outMin.
        long deltaTransition = (long) (K * (input - inMin));
        // Clamp the output to [outMin, outMax - 1]
        return AndroidUtil.clamp(
                deltaTransition + outMin - lag - (deltaTransition / 20),
                outMin,
                outMax - 1
        );
    }

}
