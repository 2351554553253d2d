/*
 * A Kotlin Function1 whose invoke takes and returns untyped objects.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface SingleArgFunction extends Function1 {
    Object invoke(Object obj);
}
