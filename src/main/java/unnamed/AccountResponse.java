package unnamed;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

/** The account part of a sign-in result: its status and the binder of the account accessor. */
public final class AccountResponse {
    public ConnectionResult connectionResult;
    public IBinder binder;
}
