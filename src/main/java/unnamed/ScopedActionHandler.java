/*
 * Declares a Continuation that can create a Symbol handle for a keyed action, release that key and
 * accept events.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.Symbol;

public interface ScopedActionHandler extends Continuation {
    Symbol createHandle(Object actionKey, SingleArgFunction action);

    void release(Object actionKey);

    void submitEvent(Object event, SingleArgFunction data);
}
