/*
 * An immutable record of a yomi, a tango and an optional posHint, with value equality and a
 * readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedEntry {
   public final String yomi;
   public final String tango;
   public final String posHint;

   public ParsedEntry(String yomi, String tango, String posHint) {
      super();
      this.yomi = yomi;
      this.tango = tango;
      this.posHint = posHint;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParsedEntry)) {
         return false;
      } else {
         ParsedEntry entry = (ParsedEntry) other;
         // Intrinsics.areEqual treats two nulls as equal, so entries without a posHint compare
         // equal when the other fields match.
         if (!Intrinsics.areEqual(this.yomi, entry.yomi)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tango, entry.tango)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.posHint, entry.posHint);
         }
      }
   }

   public int hashCode() {
      // yomi is dereferenced directly here, so hashing needs a non-null yomi, while a null posHint
      // adds 0 to the hash.
      int hash = HashCombiner.combineHash(this.yomi.hashCode() * 31, 31, this.tango);
      String posHint = this.posHint;
      int posHintHash;
      if (posHint == null) {
         posHintHash = 0;
      } else {
         posHintHash = posHint.hashCode();
      }

      return hash + posHintHash;
   }

   public String toString() {
      return StringFormatter.appendAndClose(StringFormatter.appendAll(new StringBuilder("ParsedEntry(yomi="), this.yomi, ", tango=", this.tango, ", posHint="), this.posHint, ")");
   }
}
