package unnamed;

/** Selects a candidate through a candidate provider. */
public class CandidateSelector {
    /** Runs the candidate step on the provider (ReceiverFunction kinds 7 and 8). */
    public static Object select(kotlin.coroutines.Continuation continuation, kotlin.jvm.functions.Function1 candidate, CandidateProvider provider) {
        return candidate.invoke(provider);
    }
}
