/*
 * Holds one int flag, two boolean flags and two counts, and writes them to a Parcel in the Play
 * services safe-parcel layout; CREATOR comes from ParcelableCreatorFactory built with selector 18.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConfigParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigParcelable> CREATOR = new ParcelableCreatorFactory((byte) 18);
    public final int flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final int countA;
    public final int countB;

    public ConfigParcelable(int flagA, boolean flagB, boolean flagC, int countA, int countB) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.countA = countA;
        this.countB = countB;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Each field is written as a header with field id 1 to 5 and size 4, followed by an int,
        // with booleans written as 1 or 0; writeHeaderEnd uses the saved position to close the
        // object.
        int headerPosition = CompatUtils.writeHeaderStart(dest, 20293);
        CompatUtils.writeShortPair(dest, 1, 4);
        dest.writeInt(flagA);
        CompatUtils.writeShortPair(dest, 2, 4);
        dest.writeInt(flagB ? 1 : 0);
        CompatUtils.writeShortPair(dest, 3, 4);
        dest.writeInt(flagC ? 1 : 0);
        CompatUtils.writeShortPair(dest, 4, 4);
        dest.writeInt(countA);
        CompatUtils.writeShortPair(dest, 5, 4);
        dest.writeInt(countB);
        CompatUtils.writeHeaderEnd(dest, headerPosition);
    }
}
