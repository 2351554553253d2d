/*
 * Acts as the Parcelable.Creator for several unrelated types, with the type chosen by the kind
 * byte fixed at construction. createFromParcel and newArray switch on the same ten kinds, and any
 * other kind throws IllegalStateException, so a new kind has to be added to both. Most of the
 * types read themselves through a Parcel constructor. Kind 15 is decoded field by field with
 * SafeParcelReader, and kind 25 reads a list of segments.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Rebuilds the parcelable types whose CREATOR names this class; kind tells which type. */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 6:
                return new TimedEntryList(parcel);
            case 7:
                return new StringPairParcelable(parcel);
            case 9:
                return new GeoPoint(parcel);
            case 11:
                return new ParcelableStringSet(parcel);
            case 18:
                return new SavedState(parcel);
            case 20:
                return new PrivFrame(parcel);
            case 24:
                return new TripleIntParcelable(parcel);
            case 16:
                return new PictureFrame(parcel);
            case 15: {
                // SignInResult: a safe-parcel block with version (1), account (2), mode (3) and
                // sign-in account (4); unknown fields are skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // A field that is absent from the parcel keeps its default here: 0 for version and
                // mode, null for both accounts.
                int version = 0;
                Account account = null;
                int mode = 0;
                GoogleSignInAccount signInAccount = null;
                // The loop runs up to end, the position that validateObjectHeader derived from the
                // block's declared size, so the fields may arrive in any order.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 3:
                            mode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            // An unrecognised field is skipped by the size in its header, so the
                            // fields after it are still read from their own start.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // ensureAtEnd checks that reading stopped exactly at end and throws otherwise,
                // rather than return a result read from misaligned data.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SignInResult(version, account, mode, signInAccount);
            }
            case 25: {
                ArrayList segments = new ArrayList();
                // readList fills segments in place and uses SlowMotionSegments' class loader to
                // rebuild any parcelable elements.
                parcel.readList(segments, SlowMotionSegments.class.getClassLoader());
                return new SlowMotionSegments(segments);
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
            case 6:
                return new TimedEntryList[size];
            case 7:
                return new StringPairParcelable[size];
            case 9:
                return new GeoPoint[size];
            case 11:
                return new ParcelableStringSet[size];
            case 18:
                return new SavedState[size];
            case 20:
                return new PrivFrame[size];
            case 24:
                return new TripleIntParcelable[size];
            case 16:
                return new PictureFrame[size];
            case 15:
                return new SignInResult[size];
            case 25:
                return new SlowMotionSegments[size];
            default:
                throw new IllegalStateException("Unknown parcel kind " + this.kind);
        }
    }
}
