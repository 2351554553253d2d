package unnamed;

/**
 * Entry point that a service's component holder looks up on the application to reach the graph.
 */
public interface ApplicationEntryPoint {
}
