package unnamed;

/**
 * Possible results of an update: updated, duplicate or error.
 */
public enum UpdateResult2 {
    Updated,
    Duplicate,
    Error
}
