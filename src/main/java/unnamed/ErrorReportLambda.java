/*
 * Suspend lambda that ends a failed background request on IMEService. When the failing request's
 * id still matches the service's current id, it clears that request's job and the loading state,
 * and it shows a formatted error unless the failure was a cancellation. The byte mode picks the
 * primary request slots (0) or the secondary ones (any other value). create copies every captured
 * value into a fresh instance with the same branch, and invoke runs that copy to completion at
 * once.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ErrorReportLambda extends SuspendLambdaBase implements Function2 {
    public final IMEService service;
    public final long sessionId;
    public final Throwable error;
    public final String message;
    /**
     * 0 uses primaryRequestId, primaryJob and primaryPending; any other value uses
     * secondaryRequestId and secondaryJob, and create turns every non-zero value into 1.
     */
    public final byte mode;

    public ErrorReportLambda(IMEService service, long sessionId, Throwable error, String message, Continuation completion, byte mode) {
        super(2, completion);
        this.mode = mode;
        this.service = service;
        this.sessionId = sessionId;
        this.error = error;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        switch (mode) {
            case 0: {
                String text = message;
                return new ErrorReportLambda(service, sessionId, error, text, continuation, (byte) 0);
            }
            default: {
                String text2 = message;
                return new ErrorReportLambda(service, sessionId, error, text2, continuation, (byte) 1);
            }
        }
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                ((ErrorReportLambda) create(arg0, (Continuation) arg1)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((ErrorReportLambda) create(arg0, (Continuation) arg1)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // Rethrows a failed resume value before any service state is touched.
                ResultKt.throwOnFailure($result);
                java.util.concurrent.atomic.AtomicLong atomicLong = this.service.primaryRequestId;
                // Only report if this request is still the current one.
                if (atomicLong.get() == this.sessionId) {
                    // A second read guards the clearing: if another request replaced the id
                    // between the two reads, its job, pending value and loading indicator are left
                    // alone while the message below still shows.
                    if (this.service.primaryRequestId.get() == this.sessionId) {
                        this.service.primaryJob = null;
                        this.service.primaryPending = null;
                        this.service.updateLoadingState(false);
                    }
                    // A CancellationException clears state but shows nothing; any other Throwable
                    // is passed with message to formatErrorMessage and shown.
                    if (!(this.error instanceof java.util.concurrent.CancellationException)) {
                        Throwable th = this.error;
                        this.service.showStatusMessage(IMEService.formatErrorMessage(this.message, th));
                    }
                }
                return unit;
            }
            default: {
                ResultKt.throwOnFailure($result);
                // Same steps as mode 0 for the secondary request, which has no pending field to
                // clear.
                java.util.concurrent.atomic.AtomicLong atomicLong2 = this.service.secondaryRequestId;
                if (atomicLong2.get() == this.sessionId) {
                    if (this.service.secondaryRequestId.get() == this.sessionId) {
                        this.service.secondaryJob = null;
                        this.service.updateLoadingState(false);
                    }
                    if (!(this.error instanceof java.util.concurrent.CancellationException)) {
                        String str = this.message;
                        Throwable th2 = this.error;
                        this.service.showStatusMessage(IMEService.formatErrorMessage(str, th2));
                    }
                }
                return unit;
            }
        }
    }
}
