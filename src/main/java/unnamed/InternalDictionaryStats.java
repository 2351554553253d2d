/*
 * Immutable value holding three counts (imported entries, skipped entries and sources), with
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

public final class InternalDictionaryStats extends DictionaryStats {
      public final int importedEntries;
      public final int skippedEntries;
      public final int sourceCount;

      public InternalDictionaryStats(int importedEntries, int skippedEntries, int sourceCount) {
         super();
         this.importedEntries = importedEntries;
         this.skippedEntries = skippedEntries;
         this.sourceCount = sourceCount;
      }

      @Override
      public boolean equals(Object obj) {
         // Two instances are equal only when all three counts match, and hashCode mixes the same
         // three fields, so equal instances hash alike.
         if (this == obj) {
            return true;
         } else if (!(obj instanceof InternalDictionaryStats)) {
            return false;
         } else {
            InternalDictionaryStats other = (InternalDictionaryStats)obj;
            if (this.importedEntries != other.importedEntries) {
               return false;
            } else if (this.skippedEntries != other.skippedEntries) {
               return false;
            } else {
               return this.sourceCount == other.sourceCount;
            }
         }
      }

      @Override
      public int hashCode() {
         int hash = Integer.hashCode(this.importedEntries) * 31;
         hash = HashUtil.mix(this.skippedEntries, hash, 31);
         return Integer.hashCode(this.sourceCount) + hash;
      }

      @Override
      public String toString() {
         // The label strings and the three counts are passed to the shared builder helpers in
         // field order.
         return StringFormatter.finish(HashCombiner.startBuilder(this.importedEntries, this.skippedEntries, "InternalDictionary(importedEntries=", ", skippedEntries=", ", sourceCount="), this.sourceCount, ")");
      }
   }
