package unnamed;

public class LifecycleEnforcer {
}
