package unnamed;

/**
 * Marks the component that injects the members of a settings fragment.
 */
public interface FragmentInjector {
}
