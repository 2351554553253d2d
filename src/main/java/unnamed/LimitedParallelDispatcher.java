/*
 * Runs submitted tasks on a delegate dispatcher while capping the number of running workers at
 * parallelism. dispatch and dispatchYield queue the task; when fewer than parallelism workers are
 * running, they claim a worker slot under the lock and hand the delegate a wrapper around the next
 * queued task. pollTask is where a worker gives its slot back: it decrements the count only when
 * the queue is empty, then rechecks under the lock. Delay requests go to the delegate when it
 * implements Delay, and otherwise to the default delay.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LimitedParallelDispatcher extends BaseResource implements Delay {
    public final BaseResource delegate;

    public final int parallelism;

    /**
     * Holds tasks not yet handed to a worker; tasks wait here while all slots are taken.
     */
    public final ConcurrentLinkedQueue taskQueue;

    /**
     * Number of claimed worker slots. It is changed through the updater and read through its
     * Unsafe offset, both of which name this field.
     */
    private volatile int runningWorkers$volatile;

    /**
     * Makes each check-and-change of the worker count atomic together with the queue-empty test.
     */
    public final Object lock = new Object();

    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedParallelDispatcher.class, "runningWorkers$volatile");
    public static final long runningWorkersOffset;

    @Override // kotlinx.coroutines.Delay
    public final DisposableHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext contextElement) {
        return delegateDispatcher.invokeOnTimeout(timeMillis, runnable, contextElement);
    }

    @Override // kotlinx.coroutines.Delay
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation cancellableContinuation) {
        delegateDispatcher.scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
    }

    @Override // kotlinx.coroutines.Delay
    public final Object delay(long timeMillis, Continuation continuation) {
        return delegateDispatcher.delay(timeMillis, continuation);
    }

    public final Delay delegateDispatcher;

    @Override // unnamed.BaseResource
    public final void dispatch(CoroutineContext contextElement, Runnable runnable) {
        this.taskQueue.add(runnable);

        // With parallelism 2 and two slots taken, the task just stays queued. This first check
        // takes no lock, so tryAddWorker repeats it under the lock.
        if (UnsafeAccess.UNSAFE.getIntVolatile(this, runningWorkersOffset) >= this.parallelism || !tryAddWorker())
            return;
        // The polled task may be one queued earlier rather than the one just added. If the queue
        // was emptied meanwhile, pollTask has already released the slot, so returning here keeps
        // the count correct.
        Runnable runnablePollTask = pollTask();
        if (runnablePollTask == null)
            return;
        this.delegate.dispatch(this, new TaskRunnable2(this, runnablePollTask, (byte) 11, false));
    }

    @Override // unnamed.BaseResource
    public final void dispatchYield(CoroutineContext contextElement, Runnable runnable) {
        // Same as dispatch, except that the delegate receives the wrapper through its yield path.
        this.taskQueue.add(runnable);

        if (UnsafeAccess.UNSAFE.getIntVolatile(this, runningWorkersOffset) >= this.parallelism || !tryAddWorker())
            return;
        Runnable runnablePollTask = pollTask();
        if (runnablePollTask == null)
            return;
        this.delegate.dispatchYield(this, new TaskRunnable2(this, runnablePollTask, (byte) 11, false));
    }

    public LimitedParallelDispatcher(BaseResource delegate, int parallelism) {
        this.delegate = delegate;
        this.parallelism = parallelism;
        // Delay calls fall back to the default delay when the delegate cannot schedule timed work
        // itself.
        Delay timedDispatcher = delegate instanceof Delay ? (Delay) delegate : null;
        this.delegateDispatcher = timedDispatcher == null ? DefaultExecutorKt.getDefaultDelay() : timedDispatcher;

        this.taskQueue = new ConcurrentLinkedQueue();
    }

    public final Runnable pollTask() {
        while (true) {
            // Returns the next task whenever one is queued.
            Runnable runnable = (Runnable) this.taskQueue.poll();
            if (runnable != null) {
                return runnable;
            }

            // The queue looked empty, so the slot is released and the queue rechecked under the
            // lock. If a task arrived between the poll and the release, the slot is taken back and
            // polling repeats, so that task is not left without a worker.
            synchronized (this.lock) {
                AtomicIntegerFieldUpdater updater = LimitedParallelDispatcher.runningWorkersUpdater;
                updater.decrementAndGet(this);
                if (this.taskQueue.size() == 0) {
                    return null;
                }

                updater.incrementAndGet(this);
            }
        }
    }

    public final boolean tryAddWorker() {
        synchronized (this.lock) {
            // Claims a slot only if one is free, atomically with respect to the release in
            // pollTask.
            if (UnsafeAccess.UNSAFE.getIntVolatile(this, LimitedParallelDispatcher.runningWorkersOffset) < this.parallelism) {
                LimitedParallelDispatcher.runningWorkersUpdater.incrementAndGet(this);
                return true;
            }
        }
        return false;
    }

    static {
        try {
            // Looks up the raw offset of the volatile count, which dispatch and tryAddWorker use
            // for their volatile reads.
            runningWorkersOffset = UnsafeAccess.UNSAFE.objectFieldOffset(LimitedParallelDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees the initializer end here, which leaves
            // runningWorkersOffset definitely assigned on every path.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked from the static initializer.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so any throwable, checked or not,
        // propagates without being wrapped.
        throw (T) thrown;
    }
}
