package unnamed;

public final class Failure {
    public static final Failure failure = new Failure(new FailureCause("Failure occurred while trying to finish a future."));
    public final Throwable exception;

    public Failure(Throwable cause) {
        // Throws NullPointerException for a null cause, so exception is never null.
        cause.getClass();
        this.exception = cause;
    }
}
