package unnamed;

/** The base of AbstractLifecycleState; it declares nothing. */
public abstract class LifecycleStateBase {
}
