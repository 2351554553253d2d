package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback that LambdaAdapter can wrap as a LiveData observer. Nothing in the
 * program creates one, so what it does with the value can't be told; it does nothing.
 */
public final class SelectionCallback implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
