package unnamed;

/**
 * Marks the generated component that a Hilt fragment or service reads its dependencies from.
 */
public interface ComponentHolder {
}
