/*
 * Callback that receives a ConnectionResult describing an error through onUpdate.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ErrorListener {
    void onUpdate(ConnectionResult errorInfo);
}
