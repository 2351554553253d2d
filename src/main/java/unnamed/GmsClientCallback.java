/*
 * Connection callback that hands results to the wrapped client: readiness reports a success
 * result, and any other result is passed as given.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.os.Bundle;

public final class GmsClientCallback extends ConnectionClient {
    public final com.google.android.gms.common.internal.a client2;

    public GmsClientCallback(com.google.android.gms.common.internal.a client, int connectionState, Bundle extras) {
        super(client, connectionState, extras);
        this.client2 = client;
    }

    @Override
    public final boolean isReady() {
        // Passes RESULT_SUCCESS to client2.i.h and then returns true in every case.
        client2.i.h(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    @Override
    public final void handleResult(ConnectionResult result) {
        client2.i.h(result);
        System.currentTimeMillis();
    }
}
