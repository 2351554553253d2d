/*
 * Maps an AnimationState to a value chosen by a one-byte kind that is fixed when the object is
 * built, so one class serves as many small functions. Each kind returns one of four things: a
 * field of the state, a fixed Double picked by the state's dark flag, a Double interpolated from
 * the state's level over breakpoints at -1, 0, 0.5 and 1, or a computed result. Kind 13 searches
 * tones one step at a time. Kind 27 builds a ContrastColorScheme from two further instances of
 * this class, kinds 20 and 21.
 */
package unnamed;

import com.google.android.material.color.utilities.MathUtils;

import java.util.function.Function;

public final class CurveValueFunction implements Function {
    /**
     * Selects the branch of apply. Values 0 to 28 have their own case; every other byte, including
     * negative ones, takes the default branch.
     */
    public final byte kind;

    public CurveValueFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        // Every case except 27 casts obj to AnimationState, so passing any other type throws
        // ClassCastException; kind 27 never reads obj.
        switch (kind) {
            case 0:
                return ((AnimationState) obj).neutral;
            case 1:
                AnimationState state = (AnimationState) obj;
                return state.dark ? Double.valueOf(80.0d) : Double.valueOf(40.0d);
            case 2:
                return ((AnimationState) obj).tertiary;
            case 3:
                AnimationState state2 = (AnimationState) obj;
                return state2.dark ? Double.valueOf(80.0d) : Double.valueOf(40.0d);
            case 4:
                return ((AnimationState) obj).neutral;
            case 5:
                AnimationState state3 = (AnimationState) obj;
                // Dark always gives 6. Light clamps level to [-1, 1] and interpolates linearly
                // between breakpoints: 87 from -1 to 0, then down to 80 at 0.5 and 75 at 1. For
                // example, level 0.25 gives lerp(87, 80, 0.5) = 83.5.
                double d = 6.0d;
                if (!state3.dark) {
                    d = state3.level <= -1.0d ? 87.0d : state3.level < 0.0d ? MathUtils.lerp(87.0d, 87.0d, (state3.level - -1.0d) / 1.0d) : state3.level < 0.5d ? MathUtils.lerp(87.0d, 80.0d, (state3.level - 0.0d) / 0.5d) : state3.level < 1.0d ? MathUtils.lerp(80.0d, 75.0d, (state3.level - 0.5d) / 0.5d) : 75.0d;
                }
                return Double.valueOf(d);
            case 6:
                return ((AnimationState) obj).neutralVariant;
            case 7:
                AnimationState state4 = (AnimationState) obj;
                return state4.dark ? Double.valueOf(80.0d) : Double.valueOf(30.0d);
            case 8:
                return ((AnimationState) obj).primary;
            case 9:
                AnimationState state5 = (AnimationState) obj;
                return state5.dark ? Double.valueOf(30.0d) : Double.valueOf(90.0d);
            case 10:
                return ((AnimationState) obj).neutral;
            case 11:
                AnimationState state6 = (AnimationState) obj;
                // Uses the same breakpoint scheme as kind 5 but for both themes. At levels -1, 0,
                // 0.5 and 1, dark runs 10, 10, 11, 12 and light runs 96, 96, 96, 95. For example,
                // dark at level 0.75 gives lerp(11, 12, 0.5) = 11.5.
                if (state6.dark) {
                    if (state6.level <= -1.0d) {
                        return Double.valueOf(10.0d);
                    }
                    if (state6.level < 0.0d) {
                        return Double.valueOf(MathUtils.lerp(10.0d, 10.0d, (state6.level - -1.0d) / 1.0d));
                    }
                    return state6.level < 0.5d ? Double.valueOf(MathUtils.lerp(10.0d, 11.0d, (state6.level - 0.0d) / 0.5d)) : state6.level < 1.0d ? Double.valueOf(MathUtils.lerp(11.0d, 12.0d, (state6.level - 0.5d) / 0.5d)) : Double.valueOf(12.0d);
                } else if (state6.level <= -1.0d) {
                    return Double.valueOf(96.0d);
                } else {
                    if (state6.level < 0.0d) {
                        return Double.valueOf(MathUtils.lerp(96.0d, 96.0d, (state6.level - -1.0d) / 1.0d));
                    }
                    return state6.level < 0.5d ? Double.valueOf(MathUtils.lerp(96.0d, 96.0d, (state6.level - 0.0d) / 0.5d)) : state6.level < 1.0d ? Double.valueOf(MathUtils.lerp(96.0d, 95.0d, (state6.level - 0.5d) / 0.5d)) : Double.valueOf(95.0d);
                }
            case 12:
                return ((AnimationState) obj).interval;
            case 13:
                // Steps the value until the target is reached or stops improving
                AnimationState state7 = (AnimationState) obj;
                // The start tone is 90 for light and 30 for dark. Each pass moves it by one unit,
                // down for light and up for dark, so light tries 89, 88 and so on.
                double d2 = !state7.dark ? 90.0d : 30.0d;
                DoubleInterval doubleInterval = state7.interval;
                Interpolation interpolation = Interpolation.of(doubleInterval.lowerBound, doubleInterval.upperBound, d2);
                // The search runs only when the first result is below interval.upperBound; otherwise
                // the start tone is returned.
                if (interpolation.value < state7.interval.upperBound) {
                    double d3 = interpolation.value;
                    Object obj2 = interpolation;
                    while (((Interpolation) obj2).value < state7.interval.upperBound) {
                        d2 += !state7.dark ? -1.0d : 1.0d;
                        Interpolation interpolation2 = Interpolation.of(state7.interval.lowerBound, state7.interval.upperBound, d2);
                        // d3 holds the largest value seen so far. d4 saves it before the update,
                        // so each new value is judged against the best of the earlier steps rather
                        // than against itself.
                        double d4 = d3;
                        d3 = Math.max(d3, interpolation2.value);
                        // Stops once a step gives less than the best result so far, or lands
                        // within 0.4 of interval.upperBound; the tone returned is the last one tried.
                        if (d4 <= interpolation2.value) {
                            if (Math.abs(interpolation2.value - state7.interval.upperBound) < 0.4d) {
                                break;
                            }
                            // obj2 keeps the result closest to interval.upperBound, and the loop ends
                            // once that result reaches it.
                            if (Math.abs(interpolation2.value - state7.interval.upperBound) < Math.abs(((Interpolation) obj2).value - state7.interval.upperBound)) {
                                obj2 = interpolation2;
                            }
                        } else {
                            break;
                        }
                    }
                    return Double.valueOf(d2);
                }
                return Double.valueOf(d2);
            case 14:
                AnimationState state8 = (AnimationState) obj;
                return state8.dark ? Double.valueOf(6.0d) : Double.valueOf(98.0d);
            case 15:
                return ((AnimationState) obj).neutral;
            case 16:
                // Kinds 16 and 17 return fixed pairs per theme (100 or 0, and 0.2 or 0.12) and do
                // not depend on level.
                return ((AnimationState) obj).dark ? Double.valueOf(100.0d) : Double.valueOf(0.0d);
            case 17:
                return ((AnimationState) obj).dark ? Double.valueOf(0.2d) : Double.valueOf(0.12d);
            case 18:
                return ((AnimationState) obj).primary;
            case 19:
                AnimationState state9 = (AnimationState) obj;
                return Double.valueOf(state9.source.tone);
            case 20:
                AnimationState state10 = (AnimationState) obj;
                return state10.neutral;
            case 21:
                AnimationState state11 = (AnimationState) obj;
                return state11.dark ? Double.valueOf(6.0d) : Double.valueOf(98.0d);
            case 22:
                return ((AnimationState) obj).neutral;
            case 23:
                return ((AnimationState) obj).neutral;
            case 24:
                AnimationState state12 = (AnimationState) obj;
                // At the same breakpoints, dark runs 17, 17, 21, 25 and light runs 92, 92, 88, 85.
                // For example, light at level 0.25 gives lerp(92, 88, 0.5) = 90. Levels at or
                // beyond 1 stay at the last value.
                if (state12.dark) {
                    if (state12.level <= -1.0d) {
                        return Double.valueOf(17.0d);
                    }
                    if (state12.level < 0.0d) {
                        return Double.valueOf(MathUtils.lerp(17.0d, 17.0d, (state12.level - -1.0d) / 1.0d));
                    }
                    return state12.level < 0.5d ? Double.valueOf(MathUtils.lerp(17.0d, 21.0d, (state12.level - 0.0d) / 0.5d)) : state12.level < 1.0d ? Double.valueOf(MathUtils.lerp(21.0d, 25.0d, (state12.level - 0.5d) / 0.5d)) : Double.valueOf(25.0d);
                } else if (state12.level <= -1.0d) {
                    return Double.valueOf(92.0d);
                } else {
                    if (state12.level < 0.0d) {
                        return Double.valueOf(MathUtils.lerp(92.0d, 92.0d, (state12.level - -1.0d) / 1.0d));
                    }
                    return state12.level < 0.5d ? Double.valueOf(MathUtils.lerp(92.0d, 88.0d, (state12.level - 0.0d) / 0.5d)) : state12.level < 1.0d ? Double.valueOf(MathUtils.lerp(88.0d, 85.0d, (state12.level - 0.5d) / 0.5d)) : Double.valueOf(85.0d);
                }
            case 25:
                return ((AnimationState) obj).neutral;
            case 26:
                return ((AnimationState) obj).dark ? Double.valueOf(90.0d) : Double.valueOf(10.0d);
            case 27:
                // Builds a new scheme named background on every call. Its two functions are new
                // instances for kind 20 (the neutral field) and kind 21 (6 dark, 98 light); the
                // boolean is true and the last three arguments are null.
                return new ContrastColorScheme("background", new CurveValueFunction((byte) 20), new CurveValueFunction((byte) 21), true, null, null, null);
            case 28:
                return ((AnimationState) obj).neutralVariant;
            // Reached for kinds 29 and up and for negative bytes; it returns 30 in dark and 80 in
            // light.
            default:
                AnimationState state13 = (AnimationState) obj;
                return state13.dark ? Double.valueOf(30.0d) : Double.valueOf(80.0d);
        }
    }

    public CurveValueFunction(Logger2 logger2, byte b) {
        this.kind = b;
    }
}
