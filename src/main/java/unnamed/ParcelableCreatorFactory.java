/*
 * Serves as the Parcelable.Creator for six types, picked by the kind byte given at construction.
 * createFromParcel and newArray cover the same kinds (3, 4, 6, 9, 18 and 25) and throw
 * IllegalStateException for any other. Kinds 3, 6 and 9 delegate to a Parcel constructor. Kinds 4,
 * 18 and 25 read their fields inline, and that reading has to follow each type's write order
 * exactly.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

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
                // The url goes into a local first because the constructor takes the int before it.
                // Passing both reads straight in as arguments would run readInt first and consume
                // the values in the wrong order.
                return new AitInfo(parcel.readInt(), url);
            }
            case 6:
                return new LinkParcelable(parcel);
            case 9:
                return new ByteArrayParcelable(parcel);
            case 18: {
                // ConfigParcelable: a safe-parcel block with fields 1 to 5; unknown fields are skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // A field that is missing from the block keeps its default here, either 0 or
                // false.
                int flagA = 0;
                boolean flagB = false;
                boolean flagC = false;
                int countA = 0;
                int countB = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            flagA = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            flagB = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagC = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            countA = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            countB = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            // An unknown field id is jumped over by the size in its header, so the
                            // later fields stay aligned.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // ensureAtEnd throws if reading did not stop exactly at the block's end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConfigParcelable(flagA, flagB, flagC, countA, countB);
            }
            case 25: {
                // Each nested parcelable is read with the loader of its own platform class, and
                // either can come back null if null was written.
                IntentSender sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intent fillInIntent = parcel.readParcelable(Intent.class.getClassLoader());
                int flagsValues = parcel.readInt();
                // The last int is read as the final argument. Java evaluates arguments left to
                // right, so it is consumed after flagsValues, which matches the write order.
                return new IntentSenderRequest(sender, fillInIntent, flagsValues, parcel.readInt());
            }
            default:
                // Reaching this line means the creator was built with a kind that this switch does
                // not cover.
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
            case 6:
                return new LinkParcelable[size];
            case 9:
                return new ByteArrayParcelable[size];
            case 18:
                return new ConfigParcelable[size];
            case 25:
                return new IntentSenderRequest[size];
            default:
                throw new IllegalStateException("Unknown parcel kind " + this.kind);
        }
    }
}
