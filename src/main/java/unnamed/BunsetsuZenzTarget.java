/*
 * Immutable value that groups a segment index with three strings: the conversion input, the
 * segment's reading and its left context. Equality, hashing and the string form all use all four
 * fields.
 */
package unnamed;

public final class BunsetsuZenzTarget {
   public final String conversionInput;
   public final String leftContext;
   public final String segmentReading;
   public final int segmentIndex;

   public BunsetsuZenzTarget(int segmentIndex, String conversionInput, String segmentReading, String leftContext) {
      this.conversionInput = conversionInput;
      this.segmentIndex = segmentIndex;
      this.segmentReading = segmentReading;
      this.leftContext = leftContext;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof BunsetsuZenzTarget) {
            BunsetsuZenzTarget other = (BunsetsuZenzTarget) obj;
            // Two targets are equal only when the index and all three strings match. The string
            // fields must be non-null, because equals is called on this object's fields and
            // hashCode calls hashCode on them.
            if (this.conversionInput.equals(other.conversionInput) && this.segmentIndex == other.segmentIndex && this.segmentReading.equals(other.segmentReading) && this.leftContext.equals(other.leftContext)) {
               return true;
            }
            return false;
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // The conversionInput hash is multiplied by 31. The helpers then fold in segmentIndex and
      // segmentReading with multiplier 31. leftContext's hash is added last without a further
      // multiply.
      int hashCode = this.conversionInput.hashCode() * 31;
      int combined = HashCombiner.addStringHash(HashUtil.addIntHash(this.segmentIndex, hashCode, 31), 31, this.segmentReading);
      return this.leftContext.hashCode() + combined;
   }

   @Override
   public final String toString() {
      // The helper starts the builder from the label pieces, conversionInput and segmentIndex. The
      // remaining fields are appended after it, and the closing parenthesis comes last.
      StringBuilder sb = HashUtil.builderWithInt(this.segmentIndex, "BunsetsuZenzTarget(conversionInput=", this.conversionInput, ", segmentIndex=", ", segmentReading=");
      sb.append(this.segmentReading);
      sb.append(", leftContext=");
      sb.append(this.leftContext);
      sb.append(")");
      return sb.toString();
   }
}
