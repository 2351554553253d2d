package unnamed;

/**
 * The failure held by a result value; an instance is a one-shot event carrying a value.
 */
public final class ResultUtils {
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }

    /** The exception of a failed result, or null when the result is a value. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }

    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }

    public static Throwable failureOf(Object result) {
        return exceptionOrNull(result);
    }

    public static Throwable getFailure(Object result) {
        return exceptionOrNull(result);
    }

    public static Throwable extractFailure(Object result) {
        return exceptionOrNull(result);
    }
}
