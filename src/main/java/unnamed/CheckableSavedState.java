/*
 * Carries a view's checked flag through saved instance state, writing it as one byte after the
 * superclass state and reading it back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckableSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelableCreatorFactory((byte) 3);
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public CheckableSavedState(Parcel parcel) {
        super(parcel);
        this.checked = parcel.readByte() != 0;
    }

    /**
     * Used when saving; checked stays false until it is assigned.
     */
    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
