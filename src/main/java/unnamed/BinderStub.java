package unnamed;

import android.os.Parcel;

/** A local binder interface whose calls go to onTransact with their data and code. */
public abstract class BinderStub extends gk1 {
    /** Read by callers to make sure the class is initialized. */
    public static int code;

    public BinderStub(String descriptor, byte kind) {
        super(descriptor, kind);
    }

    @Override
    public boolean i(int code, Parcel data, Parcel reply) {
        return onTransact(data, code);
    }

    public abstract boolean onTransact(Parcel parcel, int code);
}
