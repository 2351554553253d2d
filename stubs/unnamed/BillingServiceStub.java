package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the billing service's binder proxy (the billing library is not served): the call
 * that BillingServiceCall makes for a purchase. Nothing implements it, since the stand-in client
 * never binds to a billing service.
 */
public abstract class BillingServiceStub implements BillingService {
    public abstract Bundle requestPurchase(int apiVersion, String packageName, String type, String payload, Bundle extras) throws RemoteException;
}
