/*
 * Holds a control code and a URL as an immutable, parcelable metadata entry, and renders both in
 * its text form.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitInfo implements MetadataEntry {
    public static final Parcelable.Creator<AitInfo> CREATOR = new ParcelableCreatorFactory((byte) 4);

    public final int controlCode;
    public final String url;

    public AitInfo(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        return StringFormatter.appendAll(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The URL is written before the control code, and Parcel values are read back in write
        // order, so the creator must read the string first and the int second.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
