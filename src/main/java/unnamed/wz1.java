package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Contract for a startable, cancellable unit with a cancellation-cause query.
 */
public interface wz1 extends d50 {
    Object A(r40 p0);

    boolean a();

    void e(CancellationException p0);

    ll0 g(boolean p0, boolean p1, c91 p2);

    boolean isCancelled();

    ll3 k();

    ss n(g02 p0);

    CancellationException s();

    boolean start();
}
