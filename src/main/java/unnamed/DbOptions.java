package unnamed;

public class DbOptions {
}
