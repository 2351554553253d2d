package unnamed;

public class ko0 {
}
