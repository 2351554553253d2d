/*
 * Saved state that writes a set of strings to a Parcel as a count followed by a string array. The
 * reader takes that count first to size the array it fills, then copies the array into a new
 * HashSet.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashSet;

public final class ParcelableStringSet extends SavedState {
    public static final Parcelable.Creator<ParcelableStringSet> CREATOR =
            new ParcelCreator((byte) 11);

    public HashSet strings;

    public ParcelableStringSet(Parcel parcel) {
        super(parcel, 0);
        int size = parcel.readInt();
        this.strings = new HashSet();
        String[] values = new String[size];
        parcel.readStringArray(values);
        // Duplicate strings in the array collapse into one entry of the set.
        Collections.addAll(this.strings, values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.strings.size());
        String[] values = new String[this.strings.size()];
        this.strings.toArray(values);
        parcel.writeStringArray(values);
    }

    public ParcelableStringSet() {}
}
