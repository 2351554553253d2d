/*
 * Sets up a binder client for the Google Play services client telemetry service. The constructor
 * passes 270, the settings and two callbacks to the base class and keeps the telemetry options.
 * The overrides supply the service interface descriptor and start action, and turn the bound
 * IBinder into a ClientTelemetryServiceProxy.
 */
package unnamed;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryClient extends com.google.android.gms.common.internal.a {
    @Override
    public final Feature[] o() {
        return ContextHelper.clientTelemetryFeatures;
    }

    /**
     * Options given at construction; nothing in this class reads them.
     */
    public final TelemetryOptions telemetryOptions;

    public ClientTelemetryClient(Context context, Looper looper, ClientSettings codecRequest, TelemetryOptions telemetryOptions, ClientRequest clientRequest, ClientRequest clientRequest2) {
        super(context, looper, 270, codecRequest, clientRequest, clientRequest2);
        this.telemetryOptions = telemetryOptions;
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean t() {
        return true;
    }

    @Override
    public final int e() {
        return 203400000;
    }

    /**
     * Returns null for a null binder. It reuses the local interface when it is already a
     * ClientTelemetryServiceProxy; otherwise it wraps the remote binder in a new proxy under the
     * same descriptor.
     */
    @Override
    public final IInterface m(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return (queryLocalInterface == null || !(queryLocalInterface instanceof ClientTelemetryServiceProxy)) ? new ClientTelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", (byte) 0) : (ClientTelemetryServiceProxy) queryLocalInterface;
    }

    @Override
    public final Bundle p() {
        return new Bundle();
    }
}
