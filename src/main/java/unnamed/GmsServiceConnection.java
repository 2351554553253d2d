/*
 * Relays service binding events to a BaseGmsClient. A connection with a binder stores a broker in
 * h and posts message 7 with serviceId and a new GmsClientCallback. A disconnection clears h and
 * posts message 6. A null binder stores nothing and posts message 4 or 5. Every message is sent
 * through the owner's e.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class GmsServiceConnection implements ServiceConnection {
    public final BaseGmsClient owner;
    public final int serviceId;

    public GmsServiceConnection(BaseGmsClient baseGmsClient, int i) {
        this.owner = baseGmsClient;
        this.serviceId = i;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int i;
        BaseGmsClient baseGmsClient = this.owner;
        // With a null binder, m is read under f's monitor. The value 3 also sets t and selects
        // message 5; anything else selects 4. Here arg1 is v.get() rather than serviceId.
        if (iBinder == null) {
            synchronized (baseGmsClient.f) {
                i = baseGmsClient.m;
            }
            if (i == 3) {
                baseGmsClient.t = true;
                i = 5;
            } else {
                i = 4;
            }
            baseGmsClient.e.sendMessage(baseGmsClient.e.obtainMessage(i, baseGmsClient.v.get(), 16));
            return;
        }
        synchronized (baseGmsClient.g) {
            // queryLocalInterface returns a local implementation only when the binder lives in
            // this process. Otherwise the raw binder is wrapped in a new GmsServiceBroker.
            IInterface iInterfaceQueryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof GmsServiceBroker)) {
                baseGmsClient.h = new GmsServiceBroker(iBinder);
            } else {
                baseGmsClient.h = (GmsServiceBroker) iInterfaceQueryLocalInterface;
            }
        }
        int i2 = this.serviceId;
        baseGmsClient.e.sendMessage(
                baseGmsClient.e.obtainMessage(
                        7,
                        i2,
                        -1,
                        new GmsClientCallback(baseGmsClient, 0, null)));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        BaseGmsClient baseGmsClient = this.owner;
        // h is cleared under the same g monitor that the connect path uses to set it, so the two
        // cannot interleave.
        synchronized (baseGmsClient.g) {
            baseGmsClient.h = null;
        }
        baseGmsClient.e.sendMessage(
                baseGmsClient.e.obtainMessage(
                        6,
                        this.serviceId,
                        1));
    }
}
