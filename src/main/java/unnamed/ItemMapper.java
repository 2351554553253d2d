package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Maps stored n-gram rules for a flow stage (PipelineStageFlow mode 3): convert maps one rule, and
 * mapItems is the suspending mapping that ItemMapperContinuation resumes.
 */
public interface ItemMapper {
    Object convert(NgramRule item);

    Object mapItems(Continuation continuation);
}
