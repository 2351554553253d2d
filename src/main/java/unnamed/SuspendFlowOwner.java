package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend function execute, whose frame is SuspendFlowContinuation (it enters
 * execute again with itself when it resumes). The first commit holds no class that implements it.
 */
public interface SuspendFlowOwner {
    Object execute(Object argument, Continuation continuation);
}
