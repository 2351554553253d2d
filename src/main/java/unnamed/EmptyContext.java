/*
 * Acts as the empty coroutine context singleton: it holds no elements, so lookups return null,
 * folding returns the initial value, removing a key returns itself, and adding a context returns
 * that context unchanged.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class EmptyContext implements ContextElement, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final ContextElement minusKey(CoroutineElementKey key) {
        key.getClass();
        return this;
    }

    @Override
    public final ContextElement plus(ContextElement context) {
        // getClass here only forces a NullPointerException on a null argument.
        context.getClass();
        return context;
    }

    @Override
    public final CoroutineElement get(CoroutineElementKey key) {
        key.getClass();
        return null;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
