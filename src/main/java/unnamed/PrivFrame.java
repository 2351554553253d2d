/*
 * A parcelable frame with the fixed id "PRIV" that holds an owner string and raw bytes. It is
 * built either directly or from a Parcel, which is read in the order writeToParcel writes: owner
 * first, then data. Equality requires exactly the same class, and it compares owner by value and
 * data by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class PrivFrame extends KeyedParcelableBase {
    public static final Parcelable.Creator<PrivFrame> CREATOR = new ParcelCreator((byte) 20);
    public final String owner;
    public final byte[] data;

    public PrivFrame(String owner, byte[] data) {
        super("PRIV");
        this.owner = owner;
        this.data = data;
    }

    /**
     * The reads must keep the same order as writeToParcel, or owner and data would be taken from
     * the wrong slots.
     */
    public PrivFrame(Parcel parcel) {
        super("PRIV");
        String readString = parcel.readString();
        this.owner = readString;
        this.data = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (PrivFrame.class != obj.getClass()) {
            return false;
        }
        PrivFrame privFrame = (PrivFrame) obj;
        String otherOwner = privFrame.owner;
        if (Objects.equals(this.owner, otherOwner) && Arrays.equals(this.data, privFrame.data)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.owner;
        // A null owner counts as 0, giving (0 + 527) * 31 = 16337 plus the data's content hash.
        int result = ((str != null ? str.hashCode() : 0) + 527) * 31;
        return Arrays.hashCode(this.data) + result;
    }

    @Override
    public final String toString() {
        // The text shows only the id and owner and leaves out the bytes.
        return this.id + ": owner=" + this.owner;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.owner);
        parcel.writeByteArray(this.data);
    }
}
