package unnamed;

/**
 * Entry point that the retained-component factory looks up on the application to reach the graph.
 */
public interface RetainedComponentEntryPoint {
}
