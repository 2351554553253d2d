/*
 * Forwards each error this job holder receives, unchanged, to the wrapped ErrorCallback.
 */
package unnamed;

public final class ErrorDelegate extends AbstractJobHolder {
    public final ErrorCallback delegate;

    public ErrorDelegate(ErrorCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onError(Throwable error) {
        this.delegate.onError(error);
    }
}
