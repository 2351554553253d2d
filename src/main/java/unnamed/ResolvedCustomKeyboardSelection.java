/*
 * Immutable record of a resolved custom keyboard selection: its index, stable id and
 * TabSelectionReason. Equality and hashing use all three fields.
 */
package unnamed;

public final class ResolvedCustomKeyboardSelection {

   public final int index;
   public final String stableId;
   public final TabSelectionReason reason;

   public ResolvedCustomKeyboardSelection(int index, String stableId, TabSelectionReason reason) {
      super();
      this.index = index;
      this.stableId = stableId;
      this.reason = reason;
   }

   @Override
   public final String toString() {
      return "ResolvedCustomKeyboardSelection(index="
         + this.index
         + ", stableId="
         + this.stableId
         + ", reason="
         + this.reason
         + ")";
   }

   @Override
   public final int hashCode() {
      // HashCodes.combine is given 31 times the index hash, 31 and stableId, and the reason's hash
      // is added afterwards; index 2 passes 62.
      int combined = HashCodes.combine(Integer.hashCode(this.index) * 31, 31, this.stableId);
      return this.reason.hashCode() + combined;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResolvedCustomKeyboardSelection)) {
         return false;
      } else {
         ResolvedCustomKeyboardSelection otherSelection = (ResolvedCustomKeyboardSelection) other;
         if (this.index != otherSelection.index) {
            return false;
         } else if (!ObjectEquality.areEqual(this.stableId, otherSelection.stableId)) {
            return false;
         } else {
            // reason is compared by reference with ==, not with equals.
            return this.reason == otherSelection.reason;
         }
      }
   }
}
