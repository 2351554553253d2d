/*
 * Parcelable saved state for a fragment pager, holding a position and a nested Parcelable. The
 * parcel constructor reads the superclass part first, then the int, then the nested state, in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentPagerSavedState extends AbsSavedState2 {
    /**
     * Creator the framework uses to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR = new ParcelableCreator((byte) 13);
    public int position;
    public Parcelable pagerState;

    public FragmentPagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Falls back to this class's loader when none is given, so readParcelable can still
        // resolve the nested state's class.
        classLoader = classLoader == null ? FragmentPagerSavedState.class.getClassLoader() : classLoader;
        this.position = parcel.readInt();
        this.pagerState = parcel.readParcelable(classLoader);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentPager.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        return StringFormatter.appendField(sb, this.position, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.pagerState, i);
    }

    /**
     * Used when saving: wraps the superclass state and leaves position at 0 and pagerState null
     * until the caller sets them.
     */
    public FragmentPagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
