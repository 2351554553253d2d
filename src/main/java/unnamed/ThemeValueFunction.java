/*
 * Selects a tone from an AnimationState, with functionId choosing which rule applies; the default
 * case returns a whole color scheme instead. Most ids either pick one of two fixed tones by isDark
 * or return one of the state's tone fields. Id 12 follows the state's contrast, and id 3 ignores
 * the state. Every branch casts its argument, so it must be an AnimationState.
 */
package unnamed;

import java.util.function.Function;

public final class ThemeValueFunction implements Function {
   public final byte functionId;

   public ThemeValueFunction(byte functionId) {
      this.functionId = functionId;
   }

   @Override
   public final Object apply(Object s) {
      AnimationState state;
      byte functionId = this.functionId;
      switch (functionId) {
         case 0:
            state = (AnimationState) s;
            // Ids 0, 2, 8, 10, 14, 16, 17, 19, 21 and 23 choose between two constants by isDark.
            // Some of them test isDark and others its negation, so check the direction of each
            // ternary.
            return state.isDark ? 60.0D : 50.0D;
         case 1:
            state = (AnimationState) s;
            // Ids 1, 6, 9, 11 and 15 all return tone4. The other field ids are 4 for tone3, 5 for
            // tone2, 13 and 20 for tone5, 7, 18 and 22 for tone6, and 24 for tone1.
            return state.tone4;
         case 2:
            state = (AnimationState) s;
            return !state.isDark ? 95.0D : 20.0D;
         case 3:
            final AnimationState unused = (AnimationState) s;
            // The result comes only from Logger2.defaultTone, but the cast still rejects a
            // non-AnimationState argument.
            return Logger2.defaultTone();
         case 4:
            state = (AnimationState) s;
            return state.tone3;
         case 5:
            state = (AnimationState) s;
            return state.tone2;
         case 6:
            state = (AnimationState) s;
            return state.tone4;
         case 7:
            state = (AnimationState) s;
            return state.tone6;
         case 8:
            state = (AnimationState) s;
            return !state.isDark ? 40.0D : 80.0D;
         case 9:
            state = (AnimationState) s;
            return state.tone4;
         case 10:
            state = (AnimationState) s;
            return !state.isDark ? 90.0D : 10.0D;
         case 11:
            state = (AnimationState) s;
            return state.tone4;
         case 12:
            state = (AnimationState) s;
            // Outside the range the ends are clamped: 12 and 20 when dark, 94 and 90 when light.
            // From -1 to 0 both endpoints are equal, so the tone stays flat. For example, dark at
            // contrast 0.25 gives interpolate(12, 16, 0.5), and light at 0.75 gives
            // interpolate(92, 90, 0.5).
            final boolean dark = state.isDark;
            final double contrast = state.contrast;
            // Tone interpolated over the contrast range -1..1
            return dark ? (contrast <= -1.0D ? 12.0D : (contrast < 0.0D ? InternalUtils.interpolate(12.0D, 12.0D, (contrast - -1.0D) / (double)1.0F) : (contrast < 0.5D ? InternalUtils.interpolate(12.0D, 16.0D, (contrast - (double)0.0F) / (double)0.5F) : (contrast < (double)1.0F ? InternalUtils.interpolate(16.0D, 20.0D, (contrast - 0.5D) / (double)0.5F) : 20.0D)))) : (contrast <= -1.0D ? 94.0D : (contrast < 0.0D ? InternalUtils.interpolate(94.0D, 94.0D, (contrast - -1.0D) / (double)1.0F) : (contrast < 0.5D ? InternalUtils.interpolate(94.0D, 92.0D, (contrast - (double)0.0F) / (double)0.5F) : (contrast < (double)1.0F ? InternalUtils.interpolate(92.0D, 90.0D, (contrast - 0.5D) / (double)0.5F) : 90.0D))));
         case 13:
            state = (AnimationState) s;
            return state.tone5;
         case 14:
            state = (AnimationState) s;
            return !state.isDark ? 30.0D : 80.0D;
         case 15:
            state = (AnimationState) s;
            return state.tone4;
         case 16:
            state = (AnimationState) s;
            return state.isDark ? 90.0D : 10.0D;
         case 17:
            state = (AnimationState) s;
            return state.isDark ? 90.0D : 20.0D;
         case 18:
            state = (AnimationState) s;
            return state.tone6;
         case 19:
            state = (AnimationState) s;
            state.getClass();
            return state.isDark ? 90.0D : 30.0D;
         case 20:
            state = (AnimationState) s;
            return state.tone5;
         case 21:
            state = (AnimationState) s;
            return state.isDark ? 30.0D : 80.0D;
         case 22:
            state = (AnimationState) s;
            return state.tone6;
         case 23:
            state = (AnimationState) s;
            return !state.isDark ? 90.0D : 30.0D;
         case 24:
            state = (AnimationState) s;
            return state.tone1;
         default:
            state = (AnimationState) s;
            // Any id above 24, or a negative one, yields a ContrastColorScheme rather than a
            // number. It is surface_bright built from two CurveValueMapper instances when dark,
            // and otherwise surface_dim built from two CurveValueFunction instances.
            return state.isDark ? new ContrastColorScheme("surface_bright", new CurveValueMapper((byte) 0), new CurveValueMapper((byte) 1), true, null, null, null) : new ContrastColorScheme("surface_dim", new CurveValueFunction((byte) 4), new CurveValueFunction((byte) 5), true, null, null, null);
      }
   }

   public ThemeValueFunction(DynamicColorSet colors, byte functionId) {
      this.functionId = functionId;
   }
}
