package unnamed;

/** The IME's suspending state store. */
public class SuspendStateMachine3 {
}
