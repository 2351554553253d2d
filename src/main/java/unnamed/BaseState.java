package unnamed;

public class BaseState {
}
