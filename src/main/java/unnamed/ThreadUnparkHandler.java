package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * Unparks the waiting thread when completion happens on a different thread.
 */
public final class ThreadUnparkHandler extends j {
  public final Thread waiter;
  public final jt0 callback;

  public ThreadUnparkHandler(f50 parentContext, Thread waiter, jt0 callback) {
    super(parentContext, true);
    this.waiter = waiter;
    this.callback = callback;
  }

  @Override
  public final void u(Object state) {
    // Skipped when the completing thread is the waiter itself, since it is running here rather
    // than parked.
    if (!ty1.d(Thread.currentThread(), waiter)) {
      LockSupport.unpark(waiter);
    }
  }
}
