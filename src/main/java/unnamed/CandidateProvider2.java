/*
 * Abstract candidate source: accepts tests an ObjectPool, and createCandidates builds
 * continuations from it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class CandidateProvider2 {
    public abstract boolean accepts(ObjectPool objectPool);

    public abstract Continuation[] createCandidates(ObjectPool objectPool);
}
