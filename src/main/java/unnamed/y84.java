/*
 * Holds one track group's data: its length, the group, an adaptive flag, and per-track int and
 * boolean arrays that are checked and copied at construction. equals and hashCode compare the
 * group, the flag and both arrays by content.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;

public final class y84 {
   public final int a;
   public final TrackGroup b;
   public final boolean c;
   public final int[] d;
   public final boolean[] e;

   static {
      Util.intToStringMaxRadix(0);
      Util.intToStringMaxRadix(1);
      Util.intToStringMaxRadix(3);
      Util.intToStringMaxRadix(4);
   }

   public y84(TrackGroup group, boolean adaptive, int[] trackValues, boolean[] trackFlags) {
      this.a = group.length;
      boolean sizesMatch;
      // Both arrays must have exactly group.length entries.
      if (this.a == trackValues.length && this.a == trackFlags.length) {
         sizesMatch = true;
      } else {
         sizesMatch = false;
      }

      Assertions.checkArgument(sizesMatch);
      this.b = group;
      // The flag is true only when there is more than one track; a single-track group stores false
      // even if adaptive was true.
      this.c = adaptive && this.a > 1;
      // The arrays are cloned, so later edits to the caller's arrays don't reach this instance.
      this.d = (int[]) trackValues.clone();
      this.e = (boolean[]) trackFlags.clone();
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (other == null || y84.class != other.getClass()) {
            return false;
         }

         y84 that = (y84) other;
         if (this.c != that.c || !this.b.equals(that.b) || !Arrays.equals(this.d, that.d) || !Arrays.equals(this.e, that.e)) {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Folded as ((group hash * 31 + flag) * 31 + values hash) * 31 + flags hash, with the flag
      // counted as 1 or 0.
      int hash = (this.b.hashCode() * 31 + (this.c ? 1 : 0)) * 31;
      hash = (Arrays.hashCode(this.d) + hash) * 31;
      return Arrays.hashCode(this.e) + hash;
   }
}
