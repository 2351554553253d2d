/*
 * Captures a Material bottom sheet's peek height, state and three flags so they survive view state
 * saving. One constructor reads them from a live BottomSheetBehavior. writeToParcel and the Parcel
 * constructor store and restore them in one fixed order after the superclass state, with each
 * boolean encoded as the int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends AbsSavedState2 {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new ParcelableCreator((byte) 1);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final int state;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The superclass state goes first here and is read first in the Parcel constructor.
        // Reordering any of the five ints in one method but not the other misaligns every field
        // after it.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        // Any stored value other than 1 reads as false, which matches the 1/0 encoding used by
        // writeToParcel.
        this.hideable = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    public BottomSheetSavedState(BottomSheetBehavior<?> bottomSheetBehavior) {
        // EMPTY_STATE is passed because no parent view state is wrapped when capturing from a
        // behavior.
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bottomSheetBehavior.getPeekHeight();
        this.state = bottomSheetBehavior.getState();
        this.hideable = bottomSheetBehavior.isHideable();
        this.fitToContents = bottomSheetBehavior.isFitToContents();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
    }
}
