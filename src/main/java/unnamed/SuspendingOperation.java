package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend function execute, whose frame is ResumeContinuation2 (it enters execute
 * again with itself when it resumes). The first commit holds no class that implements it.
 */
public interface SuspendingOperation {
    Object execute(Continuation continuation);
}
