package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The callbacks that TaskRunnable2 kind 6 hands a loaded value to, each once per run. */
public final class CallbackRegistry {
    public final CopyOnWriteArrayList<SingleArgFunction> listeners = new CopyOnWriteArrayList<>();
}
