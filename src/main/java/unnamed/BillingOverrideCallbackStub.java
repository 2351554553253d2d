/*
 * Receives binder transactions for a billing-override callback. Code 1 carries one int, which goes
 * to the listener only after the parcel is shown to be fully read. Any other code returns false,
 * so this stub does not handle it.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class BillingOverrideCallbackStub extends BinderStub {
    public final BillingOverrideListener callback;

    public BillingOverrideCallbackStub(BillingOverrideListener callback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", (byte) 2);
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(Parcel parcel, int code) {
        if (code == 1) {
            int value = parcel.readInt();
            // Reading this field makes sure ParcelUtils is initialized.
            int ignored = ParcelUtils.flag;
            // Bytes left after the int mean the sender wrote more than this code expects, so the
            // call fails before the listener runs.
            int dataAvail = parcel.dataAvail();
            if (dataAvail > 0) {
                throw new BadParcelableException(HashUtil.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
            }
            this.callback.onResult(value);
            return true;
        }
        return false;
    }
}
