/*
 * Holds a latitude and longitude pair as floats, checks their ranges on construction, compares
 * them by exact value, and writes them to and reads them from a Parcel as two floats in that
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint implements MetadataEntry, Parcelable {
    public static final Parcelable.Creator<GeoPoint> CREATOR = new ParcelCreator((byte) 9);
    public final float latitude;
    public final float longitude;

    public GeoPoint(float latitude, float longitude) {
        // Latitude must be within -90 to 90 and longitude within -180 to 180, both ends inclusive;
        // otherwise the argument check fails.
        Assertions.checkArgument(latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f, "Invalid latitude or longitude");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GeoPoint.class != obj.getClass()) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) obj;
        // Compares with float ==, so the two fields must match exactly, with no tolerance.
        return this.latitude == geoPoint.latitude && this.longitude == geoPoint.longitude;
    }

    @Override
    public final int hashCode() {
        // Combines the two float hashes with the usual 17 and 31 scheme, since 527 is 17 times 31.
        return ((Float.valueOf(this.latitude).hashCode() + 527) * 31) + Float.valueOf(this.longitude).hashCode();
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.latitude);
        parcel.writeFloat(this.longitude);
    }

    /**
     * Reads the two floats in the same order writeToParcel writes them; this path skips the range
     * check.
     */
    public GeoPoint(Parcel parcel) {
        this.latitude = parcel.readFloat();
        this.longitude = parcel.readFloat();
    }
}
