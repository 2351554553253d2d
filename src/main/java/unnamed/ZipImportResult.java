/*
 * Value pair of a dictionary zip import result and a list of compatibility problems, equal when
 * both fields are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class ZipImportResult {
    public final DictionaryZipImportResult result;
    public final ArrayList compatibilityProblems;

    public ZipImportResult(DictionaryZipImportResult dictionaryZipImportResult, ArrayList arrayList) {
        this.result = dictionaryZipImportResult;
        this.compatibilityProblems = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ZipImportResult) {
                ZipImportResult zipImportResult = (ZipImportResult) obj;
                // Both fields are dereferenced here and in hashCode, so neither may be null.
                if (this.result.equals(zipImportResult.result) && this.compatibilityProblems.equals(zipImportResult.compatibilityProblems)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × the result's hash plus the list's hash, covering the same fields equals
        // compares.
        return this.compatibilityProblems.hashCode() + (this.result.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed label is ZipImportWorkResult, not the class name.
        return "ZipImportWorkResult(result=" + this.result + ", compatibilityProblems=" + this.compatibilityProblems + ")";
    }
}
