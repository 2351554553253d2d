/*
 * Immutable pair of a validation result and its disabled problems, with equality and hashing taken
 * over both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class ImportResult {
    public final ValidationResult2 validationResult;
    public final ArrayList disabledProblems;

    /**
     * Neither argument is null-checked, so a null here makes hashCode and equals throw later.
     */
    public ImportResult(ValidationResult2 validationResult2, ArrayList arrayList) {
        this.validationResult = validationResult2;
        this.disabledProblems = arrayList;
    }

    @Override
    public final int hashCode() {
        // Weights the validation hash by 31 before adding the list hash. For example, hashes 2 and
        // 5 combine to 5 + 62 = 67.
        return this.disabledProblems.hashCode() + (this.validationResult.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportResult)) {
            return false;
        }
        ImportResult importResult = (ImportResult) obj;
        return this.validationResult.equals(importResult.validationResult) && this.disabledProblems.equals(importResult.disabledProblems);
    }

    @Override
    public final String toString() {
        return "ImportResult(validationResult=" + this.validationResult + ", disabledProblems=" + this.disabledProblems + ")";
    }
}
