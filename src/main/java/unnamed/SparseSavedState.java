/*
 * Saved view state that carries a SparseArray of Parcelable values alongside the superclass state.
 * writeToParcel writes a count, then the keys as an int array, then the values as a parcelable
 * array. The Parcel constructor reads the same three items in that order and rebuilds the array
 * with append.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseSavedState extends AbsSavedState2 {
    public static final Parcelable.Creator<SparseSavedState> CREATOR = new ParcelableCreator((byte) 3);
    public SparseArray items;

    public SparseSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count is read first, because the key array must be allocated at that size before
        // readIntArray fills it.
        int i = parcel.readInt();
        int[] iArr = new int[i];
        parcel.readIntArray(iArr);
        Parcelable[] parcelableArrayReadParcelableArray = parcel.readParcelableArray(classLoader);
        this.items = new SparseArray(i);
        for (int i2 = 0; i2 < i; i2++) {
            // append works here because keys arrive in the ascending order that keyAt gave when
            // they were written.
            this.items.append(iArr[i2], parcelableArrayReadParcelableArray[i2]);
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        SparseArray sparseArray = this.items;
        // A null items array is written as size 0, so reading it back gives an empty, non-null
        // SparseArray.
        int size = sparseArray != null ? sparseArray.size() : 0;
        dest.writeInt(size);
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            iArr[i] = this.items.keyAt(i);
            parcelableArr[i] = (Parcelable) this.items.valueAt(i);
        }
        dest.writeIntArray(iArr);
        dest.writeParcelableArray(parcelableArr, flags);
    }

    /**
     * Wraps only the superclass state; items stays null until assigned, and writeToParcel then
     * writes it as empty.
     */
    public SparseSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
