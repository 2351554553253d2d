package unnamed;

/**
 * An action that a click runs; it answers a value that the caller may ignore. It is also the
 * initializer that a LazyHolder runs once.
 */
public interface ClickCallback extends kotlin.jvm.functions.Function0<Object> {
    @Override
    Object invoke();
}
