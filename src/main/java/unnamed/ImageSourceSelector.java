package unnamed;

import kotlin.coroutines.Continuation;

/** Source the Gemma media panel fetches from; fetch is a suspending call. */
public interface ImageSourceSelector {
    Object fetch(Continuation continuation);
}
