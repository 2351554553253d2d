package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds the parcelables whose CREATOR names this class; kind tells which type. */
public final class ParcelableCreatorFactory implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreatorFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 3:
                return new CheckableSavedState(parcel);
            case 4: {
                // AitInfo writes the url before the control code.
                String url = parcel.readString();
                return new AitInfo(parcel.readInt(), url);
            }
            case 9:
                return new ByteArrayParcelable(parcel);
            case 25: {
                IntentSender sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intent fillInIntent = parcel.readParcelable(Intent.class.getClassLoader());
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest(sender, fillInIntent, flagsValues, parcel.readInt());
            }
            default:
                throw new IllegalStateException("Unknown parcel kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 3:
                return new CheckableSavedState[size];
            case 4:
                return new AitInfo[size];
            case 9:
                return new ByteArrayParcelable[size];
            case 25:
                return new IntentSenderRequest[size];
            default:
                throw new IllegalStateException("Unknown parcel kind " + this.kind);
        }
    }
}
