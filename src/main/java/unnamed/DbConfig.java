package unnamed;

/** The configuration and connection pool of the app database. */
public class DbConfig {
}
