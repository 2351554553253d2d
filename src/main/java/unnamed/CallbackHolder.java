/*
 * Immutable pairing of a Kotlin class reference with a one-argument callback, both set once.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class CallbackHolder {
    public final KClass owner;
    public final SingleArgFunction callback;

    public CallbackHolder(KClass owner, SingleArgFunction callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
