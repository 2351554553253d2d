package unnamed;

/**
 * The context that reranked candidates are applied in (CandidateLoadCoroutine); the callers use no member of it.
 */
public final class CandidateContext {
}
