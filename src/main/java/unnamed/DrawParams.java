/*
 * Immutable drawing parameters, a start index, an end index and a scale, compared and hashed by
 * value.
 */
package unnamed;

public final class DrawParams {
   /**
    * The constructor takes scale between the two indices, so this is startIndex 0, scale 1.0 and
    * endIndex 0.
    */
   public static final DrawParams DEFAULT = new DrawParams(0, 1.0F, 0);
   public final int startIndex;
   public final int endIndex;
   public final float scale;

   static {
      AndroidUtil.toFieldKey(0);
      AndroidUtil.toFieldKey(1);
      AndroidUtil.toFieldKey(3);
   }

   public DrawParams(int startIndex, float scale, int endIndex) {
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.scale = scale;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null || !(o instanceof DrawParams)) {
         return false;
      } else {
         DrawParams other = (DrawParams) o;
         if (this.startIndex != other.startIndex) {
            return false;
         } else if (this.endIndex != other.endIndex) {
            return false;
         } else {
            return this.scale == other.scale;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Negative zero is folded into positive zero so both hash alike, as equals treats them as
      // equal. For DEFAULT this gives 217*31*31 + 0x3F800000 = 1065561753.
      return ((217 + this.startIndex) * 31 + this.endIndex) * 31 + Float.floatToRawIntBits(this.scale == 0.0F ? 0.0F : this.scale);
   }
}
