/*
 * Carries a sign-in response as a safe-parcelable object. Version, account, mode and the Google
 * sign-in account are fixed at construction and written under field ids 1 to 4. Status and
 * accountResponse are public mutable fields that writeToParcel leaves out. Reading back goes
 * through ParcelCreator kind 15.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SignInResult extends AbstractSafeParcelable {
    /** The sign-in status and the account part of the response (TaskRunnable2 kind 17). */
    public com.google.android.gms.common.ConnectionResult status;
    public AccountResponse accountResponse;
    public static final Parcelable.Creator<SignInResult> CREATOR;
    public final Account account;
    public final GoogleSignInAccount signInAccount;
    public final int mode;
    public final int version;

    static {
        CREATOR = new ParcelCreator((byte) 15);
    }

    public SignInResult(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.version = i;
        this.account = account;
        this.mode = i2;
        this.signInAccount = googleSignInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header start is handed to writeHeaderEnd to complete the object's header
        // once all fields are written.
        int writeHeaderStart = CompatUtils.writeHeaderStart(parcel, 20293);
        // Each int field is preceded by its id and a size of 4, the bytes that writeInt then adds.
        CompatUtils.writeShortPair(parcel, 1, 4);
        parcel.writeInt(this.version);
        CompatUtils.writeParcelable(parcel, 2, this.account, i);
        CompatUtils.writeShortPair(parcel, 3, 4);
        parcel.writeInt(this.mode);
        CompatUtils.writeParcelable(parcel, 4, this.signInAccount, i);
        CompatUtils.writeHeaderEnd(parcel, writeHeaderStart);
    }
}
