package unnamed;

/**
 * Run on the font executor by MultiRoleAdapter.onFontLoadResult (kind 1): reports a failed font
 * load to the TypefaceProvider that the DispatchHolder targets; a cleared target drops the report.
 */
public final class FontRunnable implements Runnable {
    public final Object target;
    public final int reason;
    public final byte kind;

    public FontRunnable(Object target, int reason, byte kind) {
        this.target = target;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        TypefaceProvider provider = (TypefaceProvider) ((DispatchHolder) target).getTarget();
        if (provider != null) {
            provider.onFailed(reason);
        }
    }
}
