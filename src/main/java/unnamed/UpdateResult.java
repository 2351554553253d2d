/*
 * Outcome of an update: applied, skipped as a duplicate, or failed.
 */
package unnamed;

public enum UpdateResult {
    Updated,
    Duplicate,
    Error;
}
