/*
 * Immutable record tying an id and a flick direction to an output string, compared and hashed over
 * all three fields.
 */
package unnamed;

import com.obvino.custom_keyboard.view.TfbiFlickDirection;

public final class FlickLongPressMappingItem {
   public final String id;
   public final TfbiFlickDirection direction;
   public final String output;

   public FlickLongPressMappingItem(String id, String output, TfbiFlickDirection direction) {
      super();
      // Only direction is null-checked here, but equals and hashCode dereference id and output
      // too, so all three must be non-null.
      direction.getClass();
      this.id = id;
      this.direction = direction;
      this.output = output;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof FlickLongPressMappingItem) {
         FlickLongPressMappingItem item = (FlickLongPressMappingItem)other;
         if (this.id.equals(item.id) && this.direction == item.direction && ObjectEquality.areEqual(this.output, item.output)) {
            return true;
         }
      }

      return false;
   }

   public int hashCode() {
      // Mixes the fields as (id·31 + direction)·31 + output, so items that are equal under equals
      // get the same hash.
      int result = this.id.hashCode() * 31;
      result = (this.direction.hashCode() + result) * 31;
      return result + this.output.hashCode();
   }

   public String toString() {
      return "FlickLongPressMappingItem(id=" + this.id + ", direction=" + this.direction + ", output=" + this.output + ")";
   }
}
