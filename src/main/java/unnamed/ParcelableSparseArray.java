/*
 * A SparseArray of Parcelable values that writes itself to a Parcel and is rebuilt from one
 * through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
   public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new ParcelableCreator((byte) 8);

   public ParcelableSparseArray(Parcel parcel, ClassLoader loader) {
      super();
      // Reads in the order writeToParcel writes: the count, then the keys, then the values.
      // readIntArray needs an array of exactly that count.
      int size = parcel.readInt();
      int[] keys = new int[size];
      parcel.readIntArray(keys);
      Parcelable[] values = parcel.readParcelableArray(loader);

      for (int i = 0; i < size; i++) {
         this.put(keys[i], values[i]);
      }
   }

   public ParcelableSparseArray() {
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      int size = this.size();
      int[] keys = new int[size];
      Parcelable[] values = new Parcelable[size];

      for (int i = 0; i < size; i++) {
         keys[i] = this.keyAt(i);
         // Every value must be Parcelable, or this cast throws ClassCastException.
         values[i] = (Parcelable) this.valueAt(i);
      }

      parcel.writeInt(size);
      parcel.writeIntArray(keys);
      parcel.writeParcelableArray(values, flags);
   }
}
