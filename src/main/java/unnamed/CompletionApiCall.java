/*
 * Connects an ApiCall to a TaskCompletion. A Status failure is wrapped in a StatusException, and
 * any other exception is handed to the completion unchanged. doExecute runs executeRemote and
 * turns each remote or runtime error into a task failure. Only a DeadObjectException is thrown on
 * to the caller afterwards.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class CompletionApiCall extends ApiCall {
    public final TaskCompletion completion;

    public CompletionApiCall(TaskCompletion taskCompletion) {
        super(4);
        this.completion = taskCompletion;
    }

    @Override // ApiCall
    public final void failWithStatus(Status status) {
        // Status failures reach the task as a StatusException, so listeners receive an ordinary
        // Exception.
        final StatusException statusException = new StatusException(status);
        TaskCompletion taskSource = this.completion;
        taskSource.setException(statusException);
    }

    @Override // ApiCall
    public final void failWithException(Exception exc) {
        this.completion.setException(exc);
    }

    @Override // ApiCall
    public final void doExecute(ClientRequest request) throws DeadObjectException {
        try {
            // Lets the DeadObjectException handler below compile
            if (false) {
                throw (DeadObjectException) null;
            }
            executeRemote(request);
        } catch (DeadObjectException e) {
            failWithStatus(ApiCall.statusFrom(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiCall.statusFrom(e));
        } catch (RuntimeException e) {
            this.completion.setException(e);
        }
    }

    public final void executeRemote(ClientRequest request) {
        // The task is completed with FALSE only when removing the null key from request.pending
        // returns null; otherwise control passes to FailureHelper.fail().
        if (request.pending.remove(null) == null) {
            TaskCompletion taskCompletionSource = this.completion;
            Boolean bool = Boolean.FALSE;
            RendererBuilder task = taskCompletionSource.builder;
            // The done flag under the lock lets only the first completion set the result; a second
            // call returns without notifying anyone.
            synchronized (task.lock) {
                if (!task.done) {
                    task.done = true;
                    task.result = bool;
                } else {
                    return;
                }
            }
            ((CompletionNotifier) task.callable).onComplete(task);
            return;
        }
        FailureHelper.fail();
    }
}
