package unnamed;

/** The route of an HTTP call and its event dispatch. */
public class RouteMetadata {
}
