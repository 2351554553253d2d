/*
 * Sign-in client on a Play services base class: the constructor passes the context, looper, the
 * constant 44, the options and both listeners to the superclass. It also keeps the options, extras
 * and session id. The overrides return a fixed number, the alwaysSupported flag, and the extras
 * bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class SignInClient extends com.google.android.gms.common.internal.a {
    public final boolean alwaysSupported;
    public final Request clientOptions;
    public final Bundle extras;
    public final Integer sessionId;

    public SignInClient(
            Context context,
            Looper looper,
            Request options,
            Bundle extras,
            ConnectionListener connectionCallbacks,
            ErrorListener connectionFailedListener) {
        super(context, looper, 44, options, connectionCallbacks, connectionFailedListener);
        this.alwaysSupported = true;
        this.clientOptions = options;
        this.extras = extras;
        this.sessionId = (Integer) options.sessionId;
    }

    @Override
    public final int e() {
        return 12451000;
    }

    @Override
    public final boolean k() {
        return alwaysSupported;
    }

    /**
     * If the options' package name differs from this.c's package name, the options' package name
     * is written into extras under the real-client key. A null package name also counts as
     * different, so null is stored. The same Bundle is changed and returned, so the key stays set
     * for later calls.
     */
    @Override
    public final Bundle p() {
        Request options = clientOptions;
        String callingPackage = (String) options.packageName;

        if (!this.c.getPackageName().equals(callingPackage)) {
            extras.putString("com.google.android.gms.signin.internal.realClientPackageName", (String) options.packageName);
        }
        return extras;
    }
}
