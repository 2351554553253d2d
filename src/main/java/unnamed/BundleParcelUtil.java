/*
 * Reads an optional Bundle from a Parcel: a leading int of zero means null, and any other value
 * means a Bundle follows.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleParcelUtil {
    public static final int EMPTY_FLAG;

    static {
        EMPTY_FLAG = 0;
        BundleParcelUtil.class.getClassLoader();
    }

    public static Parcelable readBundleOrNull(Parcel parcel) {
        int readInt = parcel.readInt();
        if (readInt == 0) {
            return null;
        }
        return Bundle.CREATOR.createFromParcel(parcel);
    }
}
