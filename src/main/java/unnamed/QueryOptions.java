package unnamed;

public class QueryOptions {
}
