/*
 * Immutable pair of a non-null yomi string and a flag that says whether an omission happened, with
 * equality, hashing and toString over both fields.
 */
package unnamed;

public final class OmissionSearchResult {
   public final String yomi;
   public final boolean omissionOccurred;

   public OmissionSearchResult(String yomi, boolean omissionOccurred) {
      super();
      yomi.getClass();
      this.yomi = yomi;
      this.omissionOccurred = omissionOccurred;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OmissionSearchResult)) {
         return false;
      } else {
         OmissionSearchResult result = (OmissionSearchResult)other;
         if (!ObjectEquality.areEqual(this.yomi, result.yomi)) {
            return false;
         } else {
            return this.omissionOccurred == result.omissionOccurred;
         }
      }
   }

   public int hashCode() {
      int result = this.yomi.hashCode() * 31;
      // Boolean.hashCode gives 1231 for true and 1237 for false, so results that differ only in
      // the flag hash differently.
      return Boolean.hashCode(this.omissionOccurred) + result;
   }

   public String toString() {
      return "OmissionSearchResult(yomi=" + this.yomi + ", omissionOccurred=" + this.omissionOccurred + ")";
   }
}
