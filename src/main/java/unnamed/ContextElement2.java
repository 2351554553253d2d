/*
 * Two coroutine context elements, selected by a kind byte, each behaving as a one-element context.
 * fold applies the operation once to the element itself, and lookup, removal and combining are
 * delegated to ContextHelper. The kinds differ only in getKey. Kind 0 reports FIRST_INSTANCE as
 * its key. Any other kind is its own key, so SECOND_INSTANCE serves as both element and key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextElement2 implements CoroutineElement, CoroutineElementKey {
    public static final ContextElement2 FIRST_INSTANCE = new ContextElement2((byte) 0);
    public static final ContextElement2 SECOND_INSTANCE = new ContextElement2((byte) 1);
    public final byte kind;

    public ContextElement2(byte b) {
        this.kind = b;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        switch (this.kind) {
            case 0:
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final CoroutineElement getOrCreate(CoroutineElementKey key) {
        switch (this.kind) {
            case 0:
                return ContextHelper.get(this, key);
            default:
                return ContextHelper.get(this, key);
        }
    }

    @Override
    public final CoroutineElementKey getKey() {
        switch (this.kind) {
            case 0:
                // Any kind-0 instance, not only FIRST_INSTANCE, reports FIRST_INSTANCE here, so
                // every kind-0 element shares one key.
                return FIRST_INSTANCE;
            default:
                return this;
        }
    }

    @Override
    public final ContextElement minusKey(CoroutineElementKey key) {
        switch (this.kind) {
            case 0:
                return ContextHelper.minusKey(this, key);
            default:
                return ContextHelper.minusKey(this, key);
        }
    }

    @Override
    public final ContextElement plus(ContextElement context) {
        switch (this.kind) {
            case 0:
                return ContextHelper.plus(this, context);
            default:
                return ContextHelper.plus(this, context);
        }
    }
}
