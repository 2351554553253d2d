/*
 * Holds one preview's strategy, optional inserted item id and set of moved item ids as an
 * immutable value object. Equality and hashing both use all three fields; the strategy is matched
 * by reference and the set by its own equals.
 */
package unnamed;

import java.util.Set;

/** Preview state holding a strategy, an optional inserted item id and the ids of moved items. */
public final class Previewing implements Preview {
   public final PreviewStrategy strategy;
   public final String insertedItemId;
   public final Set movedItemIds;

   public Previewing(PreviewStrategy strategy, String insertedItemId, Set movedItemIds) {
      this.strategy = strategy;
      this.insertedItemId = insertedItemId;
      // The set reference is kept as given, so later changes to it alter equals and hashCode
      // results.
      this.movedItemIds = movedItemIds;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof Previewing) {
            Previewing previewing = (Previewing)other;
            if (this.strategy == previewing.strategy && ObjectEquality.equal(this.insertedItemId, previewing.insertedItemId) && this.movedItemIds.equals(previewing.movedItemIds)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int result = this.strategy.hashCode();
      String insertedItemId = this.insertedItemId;
      int insertedHash;
      // A null inserted id counts as 0, so previews without an insertion still hash.
      if (insertedItemId == null) {
         insertedHash = 0;
      } else {
         insertedHash = insertedItemId.hashCode();
      }

      // Example: with a null id the result is the strategy hash times 961 plus the set's hash.
      result = (result * 31 + insertedHash) * 31;
      return result + this.movedItemIds.hashCode();
   }

   @Override
   public String toString() {
      return "Previewing(strategy=" + this.strategy + ", insertedItemId=" + this.insertedItemId + ", movedItemIds=" + this.movedItemIds + ")";
   }
}
