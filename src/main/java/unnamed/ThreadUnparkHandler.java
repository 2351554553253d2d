/*
 * Coroutine that wakes the thread recorded as its waiter once it completes, unless it completes on
 * that same thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unparks the waiting thread when completion happens on a different thread.
 */
public final class ThreadUnparkHandler extends AbstractCoroutine {
  public final Thread waiter;
  public final jt0 callback;

  public ThreadUnparkHandler(CoroutineContext parentContext, Thread waiter, jt0 callback) {
    super(parentContext, true, true);
    this.waiter = waiter;
    this.callback = callback;
  }

  @Override
  public final void afterCompletion(Object state) {
    // When completion runs on the waiter thread itself, that thread is running rather than parked,
    // so no unpark is issued.
    if (!Intrinsics.areEqual(Thread.currentThread(), waiter)) {
      LockSupport.unpark(waiter);
    }
  }
}
