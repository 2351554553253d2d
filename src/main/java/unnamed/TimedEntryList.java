/*
 * The parcel form is the entry count, each entry as a Parcelable, then the time as a long; the
 * Parcel constructor reads these in the same order. The value -9223372036854775807 (Long.MIN_VALUE
 * + 1) stands for no time: the entries-only constructors use it, and toString then omits the time.
 * Equality and hashing cover both the entry order and the time.
 */
package unnamed;

import androidx.media3.common.Metadata;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * Parcelable group of Metadata.Entry entries sharing one presentation time. Appending builds a new instance
 * instead of changing this one.
 */
public final class TimedEntryList implements Parcelable {
    /**
     * Built from ParcelCreator with mode byte 6.
     */
    public static final Parcelable.Creator<TimedEntryList> CREATOR = new ParcelCreator((byte) 6);
    public final Metadata.Entry[] entries;
    public final long presentationTimeUs;

    public TimedEntryList(long presentationTimeUs, Metadata.Entry... metadataArr) {
        this.presentationTimeUs = presentationTimeUs;
        // Stores the array as given, without a copy, so a caller that passes an array keeps
        // sharing it with this instance.
        this.entries = metadataArr;
    }

    public TimedEntryList(Metadata.Entry... metadataArr) {
        this(-9223372036854775807L, metadataArr);
    }

    public TimedEntryList(Parcel parcel) {
        // The count is read first and sizes the array; each slot is filled in order, and the time
        // is read last.
        Metadata.Entry[] entryArray = new Metadata.Entry[parcel.readInt()];
        this.entries = entryArray;
        for (int i = 0; i < entryArray.length; i++) {
            this.entries[i] = (Metadata.Entry) parcel.readParcelable(Metadata.Entry.class.getClassLoader());
        }
        this.presentationTimeUs = parcel.readLong();
    }

    public TimedEntryList(List list) {
        this((Metadata.Entry[]) list.toArray(new Metadata.Entry[0]));
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class check, so only another TimedEntryList can be equal.
        if (obj == null || TimedEntryList.class != obj.getClass()) {
            return false;
        }
        TimedEntryList other = (TimedEntryList) obj;
        // Compares the arrays element by element, in order.
        return Arrays.equals(this.entries, other.entries) && this.presentationTimeUs == other.presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        // For example, an entries hash of 2 gives 62 plus the hashed time.
        return RoundingUtils.hashLong(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    public final TimedEntryList appendEntries(Metadata.Entry... metadataArr) {
        if (metadataArr.length == 0) {
            // An empty argument returns this same instance, not a copy.
            return this;
        }
        Metadata.Entry[] current = this.entries;
        // For example, 2 existing entries plus 3 new ones give a length-5 array with the new
        // entries at indices 2 to 4. The result keeps this list's time; the argument carries none.
        Object[] copyOf = Arrays.copyOf(current, current.length + metadataArr.length);
        System.arraycopy(metadataArr, 0, copyOf, current.length, metadataArr.length);
        return new TimedEntryList(this.presentationTimeUs, (Metadata.Entry[]) copyOf);
    }

    public final TimedEntryList concat(TimedEntryList other) {
        if (other == null) {
            // A null argument returns this instance; otherwise the other list's time is ignored
            // and only its entries are appended.
            return this;
        }
        return appendEntries(other.entries);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("entries=");
        sb.append(Arrays.toString(this.entries));
        long j = this.presentationTimeUs;
        sb.append(j == -9223372036854775807L ? "" : ", presentationTimeUs=" + j);
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Metadata.Entry[] entryArray = this.entries;
        // The order must match the Parcel constructor: count, then entries, then time.
        parcel.writeInt(entryArray.length);
        for (Metadata.Entry metadata : entryArray) {
            parcel.writeParcelable(metadata, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }
}
