/*
 * Writes a name and an optional string list into a Parcel in safe-parcel form. It opens an outer
 * header, writes the list as field 1 and the name as field 2, then closes the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableStringList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStringList> CREATOR = new ParcelableCreator((byte) 12);
    public final List values;
    public final String name;

    public ParcelableStringList(String str, ArrayList arrayList) {
        this.values = arrayList;
        this.name = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to writeHeaderEnd after the last field
        // is written.
        int headerStart = CompatUtils.writeHeaderStart(parcel, 20293);
        List list = this.values;
        // A null list writes no field 1 at all, rather than an empty list.
        if (list != null) {
            int listHeaderStart = CompatUtils.writeHeaderStart(parcel, 1);
            parcel.writeStringList(list);
            CompatUtils.writeHeaderEnd(parcel, listHeaderStart);
        }
        CompatUtils.writeStringField(parcel, 2, this.name);
        CompatUtils.writeHeaderEnd(parcel, headerStart);
    }
}
