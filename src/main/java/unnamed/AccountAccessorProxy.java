package unnamed;

import android.os.IBinder;

/** An AccountAccessor in another process, reached through its binder. */
public final class AccountAccessorProxy implements AccountAccessor {
    public final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }
}
