/*
 * Runnable whose behaviour is chosen by the final kind byte, with payload holding the object it
 * acts on. Kind 0 tells a billing flow's listener to detach and logs anything that call throws.
 * Kind 1 resets a connection's state, logs a billing event and delivers the default result to a
 * pending task. Any other kind, including the 2 set by the no-argument constructor, treats payload
 * as a future with a timeout. It either carries over the state of the future that one waits on, or
 * fails it with a TimeoutException and cancels the waited-on future.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.TimeoutFutureAccess;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BillingRunnable implements Runnable {
    public final byte kind;
    /**
     * Not final so the timeout branch can clear it; an instance built with the no-argument
     * constructor starts with a null payload, and the timeout branch then does nothing.
     */
    public Object payload;

    public BillingRunnable(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingEventLogger billingEventLogger = (BillingEventLogger) this.payload;
                // Any Throwable from the detach call is logged and swallowed, so kind 0 always
                // returns normally.
                try {
                    ((BillingFlow) billingEventLogger.eventSink).listener.detach();
                    return;
                } catch (Throwable th) {
                    BillingLog.error("BillingClient", "Exception calling onBillingServiceDisconnected.", th);
                    return;
                }
            case 1:
                ConnectionTask connectionTask = (ConnectionTask) this.payload;
                BillingFlow billingClient = connectionTask.client;
                // The client's state is reset first, then event 24 is logged with the task's
                // request code and the same default result that is then delivered.
                billingClient.setConnectionState(0);
                JsonParserState queryState = BillingResults.DEFAULT_RESULT;
                billingClient.logBillingEvent(24, connectionTask.requestCode, queryState);
                connectionTask.deliver(queryState);
                return;
            default:
                AbstractFuture stateHolder = (AbstractFuture) this.payload;
                // Both the holder and its delegate must be present; if either is null the run is a
                // no-op.
                if (stateHolder != null) {
                    ListenableFuture pendingFuture = TimeoutFutureAccess.delegate(stateHolder);
                    if (pendingFuture != null) {
                        // Payload is cleared before any state is read, so a second run of this
                        // same runnable finds null and returns at once.
                        this.payload = null;
                        if (pendingFuture.isDone()) {
                            Object obj = TimeoutFutureAccess.value(stateHolder);
                            if (obj == null) {
                                if (pendingFuture.isDone()) {
                                    Object result = TimeoutFutureAccess.resultOf(pendingFuture);
                                    // casValue only stores the result while the holder has no
                                    // value yet, and waiters are released only by the call that
                                    // succeeded.
                                    if (TimeoutFutureAccess.casValue(stateHolder, null, result)) {
                                        TimeoutFutureAccess.releaseWaiters(stateHolder);
                                    }
                                    return;
                                }
                                Runnable forwardingListener = TimeoutFutureAccess.forwarding(stateHolder, pendingFuture);
                                if (TimeoutFutureAccess.casValue(stateHolder, null, forwardingListener)) {
                                    try {
                                        // If adding the listener throws, the failure is recorded
                                        // by a CAS that only succeeds while the listener is still
                                        // the stored value. The fallback failure is used if building a
                                        // Failure itself throws.
                                        pendingFuture.addListener(forwardingListener, com.google.common.util.concurrent.MoreExecutors.directExecutor());
                                        return;
                                    } catch (Throwable th) {
                                        Object failure = TimeoutFutureAccess.fallbackFailure();
                                        try {
                                            failure = TimeoutFutureAccess.failure(th);
                                        } catch (Exception | Error unused) {
                                        }
                                        TimeoutFutureAccess.casValue(stateHolder, forwardingListener, failure);
                                        return;
                                    }
                                }
                                // The value was set meanwhile; read it again
                                obj = TimeoutFutureAccess.value(stateHolder);
                            }
                            // A cancellation that is already stored is mirrored onto the future
                            // through its cancelled flag.
                            if (TimeoutFutureAccess.isCancellation(obj)) {
                                pendingFuture.cancel(TimeoutFutureAccess.wasInterrupted(obj));
                            }
                            return;
                        }
                        // Not done yet: fail with a timeout and cancel the pending future
                        try {
                            // The timer is read once and cleared on the holder before the message
                            // is built.
                            Delayed delayed = TimeoutFutureAccess.timer(stateHolder);
                            TimeoutFutureAccess.setTimer(stateHolder, null);
                            String str = "Timed out";
                            String message;
                            try {
                                if (delayed != null) {
                                    long delay = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                    // A lateness of at most 10 ms keeps the plain message; for
                                    // example getDelay returning -25 gives 25 and the text "Timed
                                    // out (timeout delayed by 25 ms after scheduled time)".
                                    if (delay > 10) {
                                        str = "Timed out (timeout delayed by " + delay + " ms after scheduled time)";
                                    }
                                }
                                message = str + ": " + pendingFuture.toString();
                            } catch (Throwable th) {
                                TimeoutException fallbackCause = new TimeoutException(str);
                                Object fallbackFailure = TimeoutFutureAccess.failure(fallbackCause);
                                if (TimeoutFutureAccess.casValue(stateHolder, null, fallbackFailure)) {
                                    TimeoutFutureAccess.releaseWaiters(stateHolder);
                                }
                                throw th;
                            }
                            TimeoutException timeoutCause = new TimeoutException(message);
                            Object timeoutFailure = TimeoutFutureAccess.failure(timeoutCause);
                            if (TimeoutFutureAccess.casValue(stateHolder, null, timeoutFailure)) {
                                TimeoutFutureAccess.releaseWaiters(stateHolder);
                            }
                        } finally {
                            // Runs on every path out of the timeout branch, a rethrow included, so
                            // the pending future is cancelled with interruption whether or not
                            // this run managed to store the failure.
                            pendingFuture.cancel(true);
                        }
                    }
                }
                return;
        }
    }

    public BillingRunnable() {
        this.kind = (byte) 2;
    }
}
