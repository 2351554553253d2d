/*
 * ShortcutListEntry holding one non-null RomajiMatch, hashed by it and equal to another entry
 * holding the same object.
 */
package unnamed;

public final class ShortcutItem2 extends ShortcutListEntry {
   public final RomajiMatch shortcutType;

   public ShortcutItem2(RomajiMatch shortcutType) {
      super();
      shortcutType.getClass();
      this.shortcutType = shortcutType;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShortcutItem2)) {
         return false;
      } else {
         ShortcutItem2 item = (ShortcutItem2)other;
         // Compared by identity, so equality needs the very same RomajiMatch object.
         return this.shortcutType == item.shortcutType;
      }
   }

   public int hashCode() {
      return this.shortcutType.hashCode();
   }

   public String toString() {
      return "ShortcutItem(shortcutType=" + this.shortcutType + ")";
   }
}
