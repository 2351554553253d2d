package unnamed;

/** Whether an imported dictionary file passed validation. */
public enum ValidationStatus {
    VALID,
    INVALID
}
