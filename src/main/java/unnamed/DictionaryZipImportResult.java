/*
 * Immutable value holding the outcome of importing dictionary entries from a zip: five lists and
 * two entry counts. Equality, hashing and the text form all use every one of the seven fields, in
 * declaration order.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DictionaryZipImportResult {
   public final List imported;
   public final List skipped;
   public final List failed;
   public final List duplicateKeys;
   public final List incompatible;
   public final int totalEntries;
   public final int recognizedEntries;

   /**
    * The five lists must be non-null, since getClass throws NullPointerException on null. The list
    * references are stored as given, so later changes to those lists show through this object.
    */
   public DictionaryZipImportResult(List imported, List skipped, List failed, List duplicateKeys, List incompatible, int totalEntries, int recognizedEntries) {
      imported.getClass();
      skipped.getClass();
      failed.getClass();
      duplicateKeys.getClass();
      incompatible.getClass();
      this.imported = imported;
      this.skipped = skipped;
      this.failed = failed;
      this.duplicateKeys = duplicateKeys;
      this.incompatible = incompatible;
      this.totalEntries = totalEntries;
      this.recognizedEntries = recognizedEntries;
   }

   @Override
   public final String toString() {
      // Prints every field in declaration order, for example
      // DictionaryZipImportResult(imported=[a], skipped=[], failed=[], duplicateKeys=[],
      // incompatible=[], totalEntries=3, recognizedEntries=2). appendAndClose adds the last count
      // and the closing parenthesis.
      return StringBuilderUtils.appendAndClose(new StringBuilder("DictionaryZipImportResult(imported=").append(this.imported).append(", skipped=").append(this.skipped)
              .append(", failed=").append(this.failed).append(", duplicateKeys=").append(this.duplicateKeys).append(", incompatible=").append(this.incompatible)
              .append(", totalEntries=").append(this.totalEntries).append(", recognizedEntries="), this.recognizedEntries, ")");
   }

   @Override
   public final int hashCode() {
      // Starts from imported times 31, then folds in the other lists and totalEntries through the
      // HashCodes helpers with multiplier 31. recognizedEntries is added last with no multiplier,
      // and the fields used match those that equals compares.
      int result = this.imported.hashCode() * 31;
      result = HashCodes.hashObject(this.skipped, result, 31);
      result = HashCodes.hashObject(this.failed, result, 31);
      result = HashCodes.hashObject(this.duplicateKeys, result, 31);
      result = HashCodes.hashObject(this.incompatible, result, 31);
      result = HashCodes.hashInt(this.totalEntries, result, 31);
      return Integer.hashCode(this.recognizedEntries) + result;
   }

   @Override
   public final boolean equals(Object other) {
      // Compares the lists by content through Intrinsics.areEqual and the counts by value,
      // stopping at the first difference. The class is final, so no subclass instance can take
      // part.
      if (this == other) {
         return true;
      } else if (!(other instanceof DictionaryZipImportResult)) {
         return false;
      } else {
         DictionaryZipImportResult result = (DictionaryZipImportResult)other;
         if (!Intrinsics.areEqual(this.imported, result.imported)) {
            return false;
         } else if (!Intrinsics.areEqual(this.skipped, result.skipped)) {
            return false;
         } else if (!Intrinsics.areEqual(this.failed, result.failed)) {
            return false;
         } else if (!Intrinsics.areEqual(this.duplicateKeys, result.duplicateKeys)) {
            return false;
         } else if (!Intrinsics.areEqual(this.incompatible, result.incompatible)) {
            return false;
         } else if (this.totalEntries != result.totalEntries) {
            return false;
         } else {
            return this.recognizedEntries == result.recognizedEntries;
         }
      }
   }
}
