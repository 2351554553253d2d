package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Hears the result of a service connection attempt. */
public interface cf {
    void onStatusChanged(ConnectionResult result);
}
