package unnamed;

/**
 * Entry point to a retained component's lifecycle, which is told when the component is cleared.
 */
public interface RetainedComponent {
}
