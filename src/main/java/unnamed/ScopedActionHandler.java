package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Both createHandle and release take actionKey as a plain Object, so any key type is accepted.
 */
public interface ScopedActionHandler extends Continuation {
    NamedToken createHandle(Object actionKey, SingleArgFunction action);

    void release(Object actionKey);

    void submitEvent(Object event, SingleArgFunction data);
}
