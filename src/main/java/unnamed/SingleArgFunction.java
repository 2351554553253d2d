package unnamed;

/**
 * Function of one argument returning an object, Unit when there is no result.
 */
public interface SingleArgFunction extends FunctionBase {
    Object invoke(Object obj);
}
