package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * Saved view state that adds no fields of its own: each constructor hands a parcel or a parent
 * state to AbsSavedState, and CREATOR is a ParcelCreator with mode 18.
 */
public class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator((byte) 18);

    public SavedState() {
        // With no parent state, EMPTY_STATE is used.
        super(AbsSavedState.EMPTY_STATE);
    }

    public SavedState(Parcel parcel) {
        super(parcel);
    }

    /**
     * The flags argument is ignored; reading is the same as the one-argument parcel constructor.
     */
    public SavedState(Parcel parcel, int flags) {
        super(parcel);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
