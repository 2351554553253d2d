package unnamed;

/**
 * Entry point that the activity component manager looks up on the retained component to build an
 * activity's component.
 */
public interface ComponentBuilderEntryPoint {
}
