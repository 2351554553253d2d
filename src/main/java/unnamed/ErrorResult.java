/*
 * Holds the Throwable of a failed operation as an OperationResult, with equality, hashing and a
 * text form all based on that cause.
 */
package unnamed;

public final class ErrorResult implements OperationResult {
    public final Throwable cause;

    public ErrorResult(Exception ex) {
        super();
        this.cause = ex;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ErrorResult)) {
            return false;
        }
        // Delegates to the cause's own equals, so two distinct exception objects are usually
        // unequal.
        return this.cause.equals(((ErrorResult)object).cause);
    }

    @Override
    public int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public String toString() {
        return "Error(cause=" + this.cause + ')';
    }
}
