package unnamed;

/** Posted by TypefaceProvider.postFailure: reports the failure reason to the provider on the main thread. */
public final class PendingCallback implements Runnable {
    public final TypefaceProvider provider;
    public final int reason;
    public final byte kind;

    public PendingCallback(TypefaceProvider provider, int reason, byte kind) {
        this.provider = provider;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        provider.onFailed(reason);
    }
}
