/*
 * Performs one purchase request against the billing service held by a BillingFlow and answers with
 * a Bundle. call reads the service reference under the connector's lock, then calls
 * requestPurchase on it with the stored API version, type, payload and extras plus the app's
 * package name. A missing service, or any Exception from the call, is turned into an error bundle
 * built by BillingBundles.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {
    public final BillingFlow connector;
    public final String payload;
    public final String type;
    public final int apiVersion;
    public final Bundle extras;

    public BillingServiceCall(BillingFlow billingConnector, int i10, String str, String str2, BillingCallback billingCallback, Bundle bundle) {
        this.connector = billingConnector;
        this.apiVersion = i10;
        this.type = str;
        this.payload = str2;
        this.extras = bundle;
    }

    @Override
    public final Object call() {
        BillingFlow billingConnector = this.connector;
        int i10 = this.apiVersion;
        String str = this.type;
        String str2 = this.payload;
        Bundle bundle = this.extras;
        BaseBundle createBundle;
        try {
            BillingService billingService;
            // The lock guards only the read of the service field, and the remote call below runs
            // after it is released, so other holders of the lock wait only for the read.
            synchronized (billingConnector.lock) {
                billingService = billingConnector.service;
            }
            // With no service to call, the request is not attempted and a disconnected result is
            // returned.
            if (billingService == null) {
                return BillingBundles.createBundle(BillingResults.SERVICE_DISCONNECTED, 107);
            }
            return ((BillingServiceStub) billingService).requestPurchase(i10, billingConnector.context.getPackageName(), str, str2, bundle);
        } catch (DeadObjectException e6) {
            JsonParserState jsonParserState = BillingResults.SERVICE_DISCONNECTED;
            String describeException = BillingPayloads.describeException(e6);
            createBundle = BillingBundles.createBundle(jsonParserState, 5);
            if (describeException != null) {
                createBundle.putString("ADDITIONAL_LOG_DETAILS", describeException);
            }
            return createBundle;
        } catch (Exception e10) {
            JsonParserState jsonParserState2 = BillingResults.INTERNAL_ERROR;
            String describeException2 = BillingPayloads.describeException(e10);
            createBundle = BillingBundles.createBundle(jsonParserState2, 5);
            if (describeException2 != null) {
                createBundle.putString("ADDITIONAL_LOG_DETAILS", describeException2);
            }
            return createBundle;
        }
    }
}
