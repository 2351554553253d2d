/*
 * Interface for a CoroutineContext element, so implementations can be stored in and looked up from
 * a coroutine context. Its nine abstract methods deal in cancellation exceptions, disposable and
 * child handles, a sequence, and start and cancelled state.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface wz1 extends CoroutineContext.Element {
    Object A(ContinuationImpl p0);

    boolean a();

    void e(CancellationException p0);

    DisposableHandle g(boolean p0, boolean p1, Function1 p2);

    boolean isCancelled();

    Sequence k();

    ChildHandle n(Job p0);

    CancellationException s();

    boolean start();
}
