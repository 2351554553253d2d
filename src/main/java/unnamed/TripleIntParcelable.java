/*
 * Saved state that carries three ints after the superclass's parcel data. The constructor reads
 * them in exactly the order writeToParcel writes them, so changing either order mixes up restored
 * values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TripleIntParcelable extends SavedState {

    public static final Parcelable.Creator<TripleIntParcelable> CREATOR = new ParcelCreator((byte) 24);
    public int valueOne;
    public int valueTwo;
    public int valueThree;

    public TripleIntParcelable(Parcel parcel) {
        super(parcel, 0);
        this.valueOne = parcel.readInt();
        this.valueTwo = parcel.readInt();
        this.valueThree = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.valueOne);
        parcel.writeInt(this.valueTwo);
        parcel.writeInt(this.valueThree);
    }

    /**
     * A new instance starts with all three values at 0.
     */
    public TripleIntParcelable() {
    }
}
