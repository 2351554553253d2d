package unnamed;

/**
 * Both createHandle and release take actionKey as a plain Object, so any key type is accepted.
 */
public interface ScopedActionHandler extends q40 {
    NamedToken createHandle(Object actionKey, SingleArgFunction action);

    void release(Object actionKey);

    void submitEvent(Object event, SingleArgFunction data);
}
