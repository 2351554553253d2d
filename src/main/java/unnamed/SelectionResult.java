/*
 * Enumerates four result values: SUCCESSFUL, REREGISTER, CANCELLED and ALREADY_SELECTED.
 */
package unnamed;

public enum SelectionResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
