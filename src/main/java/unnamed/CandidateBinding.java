package unnamed;

/**
 * The view binding that reranked candidates are bound to (CandidateLoadCoroutine); the callers use no member of it.
 */
public final class CandidateBinding {
}
