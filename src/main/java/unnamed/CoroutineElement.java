package unnamed;

/**
 * A coroutine context that holds one element, found under its key.
 */
public interface CoroutineElement extends ContextElement {
    CoroutineElementKey getKey();
}
