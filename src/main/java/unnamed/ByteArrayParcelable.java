/*
 * Pairs a string key with a byte array and moves both through a Parcel, writing the key and then
 * the bytes. Equality compares the keys and the byte contents, and hashCode combines the same two
 * parts so that equal objects hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ByteArrayParcelable extends KeyedParcelableBase {
    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new ParcelableCreatorFactory((byte) 9);
    public final byte[] bytes;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeByteArray(this.bytes);
    }

    public ByteArrayParcelable(String key, byte[] bytes) {
        super(key);
        this.bytes = bytes;
    }

    public ByteArrayParcelable(Parcel parcel) {
        // The key must be read before the bytes to match the order used by writeToParcel.
        super(parcel.readString());
        int sdkInt = AndroidUtil.SDK_INT;
        this.bytes = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals this type.
        if (obj != null && ByteArrayParcelable.class == obj.getClass()) {
            ByteArrayParcelable other = (ByteArrayParcelable) obj;
            // Arrays.equals compares element contents, so two distinct arrays holding the same
            // bytes count as equal.
            return this.key.equals(other.key) && Arrays.equals(this.bytes, other.bytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes) + HashCombiner.hashWith(527, 31, this.key);
    }
}
