package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/** The receiver of ReceiverActionFunction's flag cases, which set its state flow to true or false. */
public final class ActionRunner2 {
    public final MutableStateFlow stateFlow;

    public ActionRunner2(MutableStateFlow stateFlow) {
        this.stateFlow = stateFlow;
    }
}
