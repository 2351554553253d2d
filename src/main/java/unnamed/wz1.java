package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

/**
 * Contract for a startable, cancellable unit with a cancellation-cause query.
 */
public interface wz1 extends d50 {
    Object A(ContinuationImpl p0);

    boolean a();

    void e(CancellationException p0);

    ll0 g(boolean p0, boolean p1, Function1 p2);

    boolean isCancelled();

    ll3 k();

    ss n(Job p0);

    CancellationException s();

    boolean start();
}
