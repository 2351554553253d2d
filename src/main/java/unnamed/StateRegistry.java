package unnamed;

public class StateRegistry {
}
