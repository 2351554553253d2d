/*
 * Declares a suspending load by name that also takes a callback.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface KeyboardLoader {
   Object load(String name, SingleArgFunction callback, ContinuationImpl continuation);
}
