package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of two suspend functions whose frames are SuspendingCall (run) and SuspendCallback
 * (execute): each frame enters its function again with null arguments when it resumes. The first
 * commit holds no class that implements it.
 */
public interface SuspendOwner {
    Object run(Object first, Object second, Object third, Continuation continuation);

    Object execute(Object first, Object second, Continuation continuation);
}
