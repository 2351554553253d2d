/*
 * A context element set: fold over its elements, combine two sets, and get or remove an element by
 * key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContextElement {
    Object fold(Object initial, Function2 operation);

    ContextElement plus(ContextElement other);

    CoroutineElement get(CoroutineElementKey key);

    ContextElement minusKey(CoroutineElementKey key);
}
