package unnamed;

public class RouteMetadata {
}
