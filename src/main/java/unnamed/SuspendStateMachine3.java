package unnamed;

public class SuspendStateMachine3 {
}
