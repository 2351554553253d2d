package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' service-binding callback (sign-in is not rebuilt): told the
 * result of binding to the remote service.
 */
public interface BindingReportCallback {
    void onBindingReport(ConnectionResult result);
}
