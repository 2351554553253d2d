package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of two suspend functions whose frames are SuspendContinuation3 (execute) and
 * SuspendContinuation4 (e): each frame enters its function again with itself when it resumes. The
 * first commit holds no class that implements it.
 */
public interface lh3 {
    Object execute(Continuation continuation);

    Object e(Continuation continuation);
}
