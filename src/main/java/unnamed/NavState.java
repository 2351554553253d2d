package unnamed;

public class NavState {
}
