package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend function transform, whose frame is ResumableContinuation (it enters
 * transform again with itself when it resumes). The first commit holds no class that implements it.
 */
public interface FlowTransformer {
    Object transform(Continuation continuation);
}
