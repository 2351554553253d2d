package unnamed;

/** Moves fragments or view holders to the lifecycle state that they may have. */
public class LifecycleEnforcer {
}
