/*
 * Adapts a one-argument function to ErrorCallback: onError passes the throwable straight to it.
 * toString shows the callback's class name and this handler's hex address.
 */
package unnamed;

public final class UserCompletionHandler implements ErrorCallback {
    public final SingleArgFunction callback;

    public UserCompletionHandler(SingleArgFunction singleArgFunction) {
        this.callback = singleArgFunction;
    }

    @Override
    public final void onError(Throwable th) {
        this.callback.invoke(th);
    }

    public final String toString() {
        return "InternalCompletionHandler.UserSupplied[" + this.callback.getClass().getSimpleName() + "@" + ContextHelper.hexAddress(this) + "]";
    }
}
