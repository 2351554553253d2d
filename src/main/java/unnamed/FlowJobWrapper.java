/*
 * Runs a coroutine whose results flow through a wrapped ImportRequest channel, so one object
 * serves as both job and channel. Sends and receives go straight to the channel, while the job's
 * lifecycle drives it. Completion closes the channel normally, and a failure closes or cancels it
 * with the error. Cancellation cancels the channel first and then the job itself.
 */
package unnamed;

import kotlinx.coroutines.selects.SelectClause1;
import kotlinx.coroutines.AbstractCoroutine;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class FlowJobWrapper extends AbstractCoroutine implements ProducerChannel, ReceivingChannel {
    public final ImportRequest channel;

    public FlowJobWrapper(JobContext jobContext, ImportRequest importRequest) {
        super(jobContext, true);
        this.channel = importRequest;
    }

    @Override
    public final Object send(SelectHandle selectHandle, Object element) {
        return this.channel.send(selectHandle, element);
    }

    @Override
    public final Object trySend(Object element) {
        return this.channel.trySend(element);
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // A job that is already cancelled skips this, so a second cancel does nothing more.
        if (!isCancelled()) {
            if (cancellationException == null) {
                // A null cause is replaced by a default one that carries the job's cancellation
                // message and names this job as the source.
                cancellationException = new JobCancellationError(cancellationMessage(), null, this);
            }
            cancelChannel(cancellationException);
        }
    }

    @Override
    public final void handleException(Throwable throwable, boolean handled) {
        // The failure goes to the context's exception handler only when the channel did not take
        // it and no caller handled it.
        if (!this.channel.closeOrCancel(throwable, false) && !handled) {
            CoroutineExceptionHandlerKt.handleCoroutineException(this.context, throwable);
        }
    }

    @Override
    public final SelectClause1 getChildren() {
        return this.channel.receiveClause();
    }

    @Override
    public final void onCompleted(Object value) {
        // Normal completion closes the channel with no cause.
        this.channel.close(null);
    }

    @Override
    public final Object awaitResult() {
        return this.channel.tryReceive();
    }

    @Override
    public final ChannelIterator iterator() {
        ImportRequest importRequest = this.channel;
        importRequest.getClass();
        return new ChannelIterator(importRequest);
    }

    @Override
    public final Object resume(ResumeHandle resumeHandle) {
        ImportRequest importRequest = this.channel;
        importRequest.getClass();
        return ImportRequest.receive(importRequest, resumeHandle);
    }

    @Override
    public final void cancelChannel(CancellationException cancellationException) {
        this.channel.closeOrCancel(cancellationException, true);
        cancelJob(cancellationException);
    }
}
