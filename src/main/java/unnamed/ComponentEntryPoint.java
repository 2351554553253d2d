package unnamed;

/**
 * Marks the component that a Hilt settings fragment is injected from.
 */
public interface ComponentEntryPoint {
}
