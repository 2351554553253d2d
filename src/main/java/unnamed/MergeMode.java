/*
 * Three merge choices: append while skipping duplicates, append while replacing duplicates, or
 * replace everything.
 */
package unnamed;

public enum MergeMode {
    AppendSkipDuplicates,
    AppendReplaceDuplicates,
    ReplaceAll,
    ;

    MergeMode() {
    }
}
