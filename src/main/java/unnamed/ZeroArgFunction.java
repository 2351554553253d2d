package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Function of no argument returning an object, Unit when there is no result.
 */
public interface ZeroArgFunction extends Function0 {
    Object invoke();
}
