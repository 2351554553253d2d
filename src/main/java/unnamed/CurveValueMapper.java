/*
 * Maps an xj3 state to a value, with variant choosing one of 29 numbered cases or a default. Some
 * cases return a field of the state as it is (d, e, f, g, h or i). Others return a fixed pair of
 * numbers chosen by the flag b, such as 100 or 20. Cases 1, 19 and 28 interpolate piecewise
 * linearly over c, with breakpoints at -1, 0, 0.5 and 1. Case 7 ignores the state, and case 21
 * derives its number from f's bounds and a.c.
 */
package unnamed;

import com.google.android.material.color.utilities.MathUtils;

import java.util.function.Function;

public final class CurveValueMapper implements Function {
    public final byte variant;

    public CurveValueMapper(byte variant) {
        this.variant = variant;
    }

    public CurveValueMapper(Logger2 logger2, byte variant) {
        this.variant = variant;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return ((xj3) obj).g;
            case 1:
                xj3 state = (xj3) obj;
                // Starts at 34 so that a c of 1 or more, which skips every branch below, returns
                // 34.
                double tone = 34.0d;
                // With b false the result is 98, whatever c is.
                if (!state.b) {
                    return Double.valueOf(98.0d);
                }
                double contrast = state.c;
                if (contrast <= -1.0d) {
                    return Double.valueOf(24.0d);
                }
                if (contrast < 0.0d) {
                    // Both ends are 24, so the range from -1 to 0 stays flat at 24.
                    return Double.valueOf(MathUtils.lerp(24.0d, 24.0d, (contrast - (-1.0d)) / 1.0d));
                }
                if (contrast < 0.5d) {
                    // For c = 0.25 the fraction is 0.5, and lerp(24, 29, 0.5) gives 26.5.
                    return Double.valueOf(MathUtils.lerp(24.0d, 29.0d, (contrast - 0.0d) / 0.5d));
                }
                if (contrast < 1.0d) {
                    tone = MathUtils.lerp(29.0d, 34.0d, (contrast - 0.5d) / 0.5d);
                }
                return Double.valueOf(tone);
            case 2:
                return ((xj3) obj).d;
            case 3:
                xj3 state2 = (xj3) obj;
                state2.getClass();
                // Gives 100 when b is false and 20 when it is true; cases 9, 22 and 24 repeat this
                // pair.
                return Double.valueOf(!state2.b ? 100.0d : 20.0d);
            case 4:
                xj3 state3 = (xj3) obj;
                return Double.valueOf(!state3.b ? 90.0d : 10.0d);
            case 5:
                return ((xj3) obj).d;
            case 6:
                xj3 state4 = (xj3) obj;
                return Double.valueOf(!state4.b ? 80.0d : 40.0d);
            case 7:
                xj3 state5 = (xj3) obj;
                // Returns Logger2.defaultTone() without reading the state.
                return Logger2.defaultTone();
            case 8:
                return ((xj3) obj).i;
            case 9:
                xj3 state6 = (xj3) obj;
                return Double.valueOf(!state6.b ? 100.0d : 20.0d);
            case 10:
                return ((xj3) obj).g;
            case 11:
                xj3 state7 = (xj3) obj;
                return Double.valueOf(!state7.b ? 90.0d : 10.0d);
            case 12:
                return ((xj3) obj).d;
            case 13:
                return ((xj3) obj).f;
            case 14:
                return ((xj3) obj).h;
            case 15:
                xj3 state8 = (xj3) obj;
                return Double.valueOf(state8.b ? 30.0d : 90.0d);
            case 16:
                return ((xj3) obj).g;
            case 17:
                return Double.valueOf(!((xj3) obj).b ? 90.0d : 10.0d);
            case 18:
                return ((xj3) obj).g;
            case 19:
                xj3 state9 = (xj3) obj;
                boolean dark = state9.b;
                double contrast3 = state9.c;
                // With b true the steps are 22, then 22 to 26, then 26 to 30, then 30; with b
                // false they are 90, then 90 to 84, then 84 to 80, then 80. For c = 0.75 and b
                // false, (0.75 - 0.5) / 0.5 = 0.5 gives 82.
                return Double.valueOf(dark ? contrast3 <= -1.0d ? 22.0d : contrast3 < 0.0d ? MathUtils.lerp(22.0d, 22.0d, (contrast3 - (-1.0d)) / 1.0d) : contrast3 < 0.5d ? MathUtils.lerp(22.0d, 26.0d, (contrast3 - 0.0d) / 0.5d) : contrast3 < 1.0d ? MathUtils.lerp(26.0d, 30.0d, (contrast3 - 0.5d) / 0.5d) : 30.0d : contrast3 <= -1.0d ? 90.0d : contrast3 < 0.0d ? MathUtils.lerp(90.0d, 90.0d, (contrast3 - (-1.0d)) / 1.0d) : contrast3 < 0.5d ? MathUtils.lerp(90.0d, 84.0d, (contrast3 - 0.0d) / 0.5d) : contrast3 < 1.0d ? MathUtils.lerp(84.0d, 80.0d, (contrast3 - 0.5d) / 0.5d) : 80.0d);
            case 20:
                return ((xj3) obj).f;
            case 21:
                xj3 state10 = (xj3) obj;
                state10.getClass();
                DoubleInterval doubleInterval = state10.f;
                // Interpolation.fromComponents takes f's lower and upper bounds and a.c, and the c
                // component of CieConstants.adjustColor's result is returned.
                return Double.valueOf(CieConstants.adjustColor(Interpolation.fromComponents(doubleInterval.lowerBound, doubleInterval.upperBound, state10.a.c)).c);
            case 22:
                xj3 state11 = (xj3) obj;
                state11.getClass();
                return Double.valueOf(!state11.b ? 100.0d : 20.0d);
            case 23:
                return ((xj3) obj).e;
            case 24:
                xj3 state12 = (xj3) obj;
                state12.getClass();
                return Double.valueOf(!state12.b ? 100.0d : 20.0d);
            case 25:
                return ((xj3) obj).e;
            case 26:
                xj3 state13 = (xj3) obj;
                return Double.valueOf(state13.b ? 80.0d : 40.0d);
            case 27:
                return ((xj3) obj).g;
            case 28:
                xj3 state14 = (xj3) obj;
                if (!state14.b) {
                    return Double.valueOf(100.0d);
                }
                double contrast4 = state14.c;
                // With b true the value falls from 4 to 0: at c = 0.5 the last interpolating
                // branch starts, giving lerp(2, 0, 0) = 2.
                return Double.valueOf(contrast4 <= -1.0d ? 4.0d : contrast4 < 0.0d ? MathUtils.lerp(4.0d, 4.0d, (contrast4 - (-1.0d)) / 1.0d) : contrast4 < 0.5d ? MathUtils.lerp(4.0d, 2.0d, (contrast4 - 0.0d) / 0.5d) : contrast4 < 1.0d ? MathUtils.lerp(2.0d, 0.0d, (contrast4 - 0.5d) / 0.5d) : 0.0d);
            // Any variant outside 0 to 28, negative bytes included, returns h.
            default:
                return ((xj3) obj).h;
        }
    }
}
