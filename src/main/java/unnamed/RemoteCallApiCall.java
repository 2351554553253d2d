/*
 * Runs one remote call against a connected client and routes its outcome into a TaskCompletion,
 * which is passed to the call itself. Remote failures become status exceptions, runtime errors are
 * set on the completion directly, and dead-object errors go back to the caller. register records
 * the completion in the logger's map, then queues a main-thread completion listener on the task,
 * and flushes the queue at once if the task has already finished.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

public final class RemoteCallApiCall extends ApiCall {

    public final TaskCompletion taskCompletion;

    public final RemoteCallable remoteCall;

    public final KeyboardHelper featureResolver;

    public RemoteCallApiCall(RemoteCallable remoteCallable, TaskCompletion taskCompletionSource, KeyboardHelper featureResolver) {
        super(2);
        this.taskCompletion = taskCompletionSource;
        this.remoteCall = remoteCallable;
        this.featureResolver = featureResolver;
        // Construction fails for calls that want missing features auto-resolved, so
        // shouldAutoResolveMissingFeatures returns false for every built instance.
        if (remoteCallable.autoResolveMissingFeatures) {
            ErrorReporter.throwIllegalArgument("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientRequest sp) {
        return this.remoteCall.autoResolveMissingFeatures;
    }

    @Override
    public final kw0[] getFeatures(ClientRequest sp) {
        // The remote call's payload must be a feature array, because it is cast without a check.
        return (kw0[]) this.remoteCall.payload;
    }

    @Override
    public final void onFailure(Status status) {
        KeyboardHelper resolver = this.featureResolver;
        StatusException exception;
        // A status with a non-null l field becomes a resolvable exception; otherwise it becomes a
        // plain status exception.
        if (status.l != null) {
            resolver.getClass();
            exception = new ResolvableStatusException(status);
        } else {
            resolver.getClass();
            exception = new StatusException(status);
        }
        this.taskCompletion.setException(exception);
    }

    @Override
    public final void onException(Exception exc) {
        this.taskCompletion.setException(exc);
    }

    @Override
    public final void execute(ClientRequest sp) {
        try {
            TaskCompletion taskCompletionSource = this.taskCompletion;
            try {
                if (false) {
                    throw (DeadObjectException) null;
                }
                this.remoteCall.call(sp.client, taskCompletionSource);
            } catch (DeadObjectException e) {
                // DeadObjectException is caught before RemoteException, its superclass, and is
                // rethrown instead of failing the task.
                throw e;
            } catch (RemoteException e2) {
                onFailure(ApiCall.statusFrom(e2));
            } catch (RuntimeException e3) {
                taskCompletionSource.setException(e3);
            }
        } catch (Throwable thrown) {
            // Any throwable that escapes, including the rethrown DeadObjectException, passes
            // through unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void register(BillingEventLogger sn, boolean z) {
        TaskCompletion taskCompletionSource = this.taskCompletion;
        ((Map) sn.eventSink).put(taskCompletionSource, Boolean.valueOf(z));
        RendererBuilder task = taskCompletionSource.task;
        BillingEventLogger listener = new BillingEventLogger(sn, taskCompletionSource);
        CompletionListenerEntry entry = new CompletionListenerEntry(TaskExecutorHolder.mainThread, listener);
        RemoteCallable listeners = (RemoteCallable) task.listeners;
        // The queue is created lazily under the payload lock, so concurrent registrations share
        // one queue.
        synchronized (listeners.payload) {
            Queue queue = (ArrayDeque) listeners.queue;
            if (queue == null) {
                queue = new ArrayDeque<>();
                listeners.queue = queue;
            }
            queue.add(entry);
        }
        // If the task is not yet complete, the listener waits in the queue; otherwise the queue is
        // flushed now, so a listener added late still runs.
        synchronized (task.lock) {
            if (!task.complete) {
                return;
            }
        }
        ((RemoteCallable) task.listeners).flush(task);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
