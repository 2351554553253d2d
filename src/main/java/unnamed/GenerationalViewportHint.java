/*
 * Immutable value that pairs a generation id with a WindowHost hint. Equality, hashing and text
 * are all built from both fields.
 */
package unnamed;

public final class GenerationalViewportHint {

   public final int generationId;
   public final WindowHost hint;

   public GenerationalViewportHint(int generationId, WindowHost hint) {
      super();
      this.generationId = generationId;
      this.hint = hint;
   }

   @Override
   public final String toString() {
      return "GenerationalViewportHint(generationId=" + this.generationId + ", hint=" + this.hint + ")";
   }

   @Override
   public final int hashCode() {
      // hint must be non-null here because its hashCode is called directly; for generationId 2 the
      // result is 62 plus the hint's hash.
      return Integer.hashCode(this.generationId) * 31 + this.hint.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GenerationalViewportHint)) {
         return false;
      } else {
         GenerationalViewportHint otherHint = (GenerationalViewportHint) other;
         if (this.generationId != otherHint.generationId) {
            return false;
         } else if (!ObjectEquality.areEqual(this.hint, otherHint.hint)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
