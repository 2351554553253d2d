/*
 * Value object for a CycleState holding one non-null item id. Equality, hashing and toString go
 * through that id alone, so two instances with the same id work as the same map key.
 */
package unnamed;

public final class AfterItem implements CycleState {
   public final String itemId;

   public AfterItem(String itemId) {
      super();
      // Throws NullPointerException on a null id, which keeps hashCode and toString from failing
      // later.
      itemId.getClass();
      this.itemId = itemId;
   }

   /** The item id, as the editor's Kotlin code reads it. */
   public String getId() {
      return this.itemId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof AfterItem) {
         AfterItem it = (AfterItem)other;
         return ObjectEquality.areEqual(this.itemId, it.itemId);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.itemId.hashCode();
   }

   public String toString() {
      return "AfterItem(itemId=" + this.itemId + ")";
   }
}
