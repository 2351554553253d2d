package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend functions run and execute, whose frames are ResultContinuation (run) and
 * SuspendStateMachine2 (execute): each frame enters its function again with itself when it resumes.
 * The first commit holds no class that implements it.
 */
public interface SuspendingTask {
    Object run(Object argument, Continuation continuation);

    Object execute(Object first, Object second, Continuation continuation);
}
