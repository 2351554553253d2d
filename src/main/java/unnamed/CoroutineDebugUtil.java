/*
 * Static setup that builds a marker stack frame and resolves two class names, falling back to
 * fixed strings when a lookup throws.
 */
package unnamed;


public abstract class CoroutineDebugUtil {
    public static final int zero = 0;

    static {
        // Takes the file and line from the first frame of a fresh exception, which is this
        // initializer, and pairs them with a "_COROUTINE."-prefixed class name and the method "_".
        StackTraceElement startTrace = new Exception().getStackTrace()[0];
        String coroutineState = "_COROUTINE." + CommonUtils2.class.getSimpleName();
        StackTraceElement startTraceElement = new StackTraceElement(coroutineState, "_", startTrace.getFileName(), startTrace.getLineNumber());

        // Class names are resolved at runtime; on failure the known names are used instead
        Object coroutineImplClassName;
        try {
            coroutineImplClassName = kotlin.coroutines.jvm.internal.BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable failure) {
            // Wraps the thrown error in a Failure so the check below can pick the fixed name.
            coroutineImplClassName = new Failure(failure);
        }
        String baseContinuationImplClassName = (String) (ResultUtils.exceptionOrNull(coroutineImplClassName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : coroutineImplClassName);

        Object coroutineStackTraceRecoveryClassName;
        try {
            coroutineStackTraceRecoveryClassName = CoroutineDebugUtil.class.getCanonicalName();
        } catch (Throwable failure) {
            coroutineStackTraceRecoveryClassName = new Failure(failure);
        }
        // The cast holds because a result that is not a Failure can only be the String from
        // getCanonicalName.
        String stackTraceRecoveryClassName = (String) (ResultUtils.exceptionOrNull(coroutineStackTraceRecoveryClassName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : coroutineStackTraceRecoveryClassName);
    }
}
