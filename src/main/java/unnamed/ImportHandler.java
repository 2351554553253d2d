package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend function resume, whose frame is SuspendStateMachine (it enters resume
 * again with itself when it resumes). The first commit holds no class that implements it.
 */
public interface ImportHandler {
    Object resume(Continuation continuation);
}
