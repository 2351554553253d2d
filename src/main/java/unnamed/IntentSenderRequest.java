/*
 * Parcelable bundle of an IntentSender, a fill-in Intent and a flag value and mask pair, written
 * to a Parcel field by field.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    /**
     * The creator comes from ParcelableCreatorFactory selected by code 25; whatever it reads must
     * follow the order that writeToParcel writes.
     */
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new ParcelableCreatorFactory((byte) 25);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsValues;
    public final int flagsMask;

    public IntentSenderRequest(IntentSender intentSender, Intent intent, int i, int i2) {
        this.intentSender = intentSender;
        this.fillInIntent = intent;
        this.flagsValues = i;
        this.flagsMask = i2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.intentSender, i);
        parcel.writeParcelable(this.fillInIntent, i);
        parcel.writeInt(this.flagsValues);
        parcel.writeInt(this.flagsMask);
    }
}
