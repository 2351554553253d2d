/*
 * Saved-state parcelable that carries a Bundle after the data written by AbsSavedState2. The
 * Parcel constructor reads in the same order that writeToParcel writes: superclass data first,
 * then the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends AbsSavedState2 {
    public static final Parcelable.Creator<BundleSavedState> CREATOR =
            new ParcelableCreator((byte) 7);
    public Bundle bundle;

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to this class's own loader, so the bundle can still be read.
        this.bundle =
                parcel.readBundle(classLoader == null ? BundleSavedState.class.getClassLoader() : classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
