package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend function handle, whose frame is ResumeContinuation3 (it enters handle
 * again with itself when it resumes). The first commit holds no class that implements it.
 */
public interface InputSessionHandler {
    Object handle(boolean flag, Object argument, Continuation continuation);
}
