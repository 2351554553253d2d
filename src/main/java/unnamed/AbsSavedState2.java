/*
 * Parcelable base for saved view state that wraps the state of the parent class. EMPTY_STATE
 * stands in for "no parent state". The Parcel constructor turns a null read into EMPTY_STATE. The
 * Parcelable constructor turns EMPTY_STATE back into null, so writeToParcel writes null for it and
 * the round trip is kept.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState2 implements Parcelable {

    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    public static final Parcelable.Creator<AbsSavedState2> CREATOR =
            new ParcelableCreator((byte) 0);

    public final Parcelable superState;

    /** スーパークラスの状態を含む状態を作成します。 */
    public AbsSavedState2(Parcelable superState) {
        // A null argument is reported and rejected. Callers with no parent state pass EMPTY_STATE
        // instead.
        if (superState == null) {
            ErrorReporter.reportNullArgument("superState must not be null");
            throw null;
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    @Override
    public final int describeContents() {
        // Zero means the written data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }

    public AbsSavedState2() {
        superState = null;
    }

    public AbsSavedState2(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
