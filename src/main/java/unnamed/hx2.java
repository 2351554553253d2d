package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a local object in a binder so that it can be handed across a binder interface; e is the
 * wrapped object.
 */
public final class hx2 extends Binder implements IInterface {
    public final Object e;

    public hx2(Object e) {
        attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        this.e = e;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
