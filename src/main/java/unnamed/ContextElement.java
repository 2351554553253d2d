package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Keyed context: get looks up an entry, minusKey removes one.
 */
public interface ContextElement {
    Object fold(Object initial, Function2 operation);

    ContextElement plus(ContextElement other);

    ContextEntry get(ContextKey key);

    ContextElement minusKey(ContextKey key);
}
