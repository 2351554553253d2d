package unnamed;

public class DbConfig {
}
