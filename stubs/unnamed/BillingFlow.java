package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the billing library's client. The billing service is not rebuilt: the client
 * connects, finds none of the products asked for and no purchases, and a purchase flow ends
 * cancelled. Nothing is ever bought (unpaid).
 */
public class BillingFlow {
    public final RegistryLock lock;
    public final Context context;
    /** The builder; its activity receives the purchase updates. */
    public final BillingBuilder state;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The connection listener given to setListener. */
    public ResultCallback4 listener;
    public boolean ready;
    /** The bound billing service: never set, no service is bound. Read by BillingServiceCall. */
    public BillingService service;
    public int connectionState;

    public BillingFlow(RegistryLock lock, Context context, EdouMembershipActivity purchasesListener, BillingBuilder builder) {
        this(lock, context, builder);
    }

    public BillingFlow(RegistryLock lock, Context context, BillingBuilder builder) {
        this.lock = lock;
        this.context = context;
        this.state = builder;
    }

    /** Connects: the listener is told the setup succeeded. */
    public void setListener(ResultCallback4 listener) {
        this.listener = listener;
        this.handler.post(() -> {
            if (this.listener != null) {
                this.ready = true;
                this.listener.attach(BillingResults.OK);
            }
        });
    }

    public boolean checkReady() {
        return ready;
    }

    public JsonParserState failureResult() {
        return BillingResults.SERVICE_DISCONNECTED;
    }

    /** No executor runs billing calls: there is no service to call. */
    public ExecutorService executor() {
        return null;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public void logBillingEvent(int eventType, int requestCode, JsonParserState result) {
        BillingLog.debug("BillingClient", "Billing event " + eventType + " for request " + requestCode + ": " + result.responseCode);
    }

    /** The store has none of the products asked for: each comes back unfetched, not found. */
    public void queryProductDetails(ProductQueryParams params, CallbackHolder2 callback) {
        ArrayList unfetched = new ArrayList();
        for (Object spec : params.productList) {
            unfetched.add(new UnfetchedProduct(((ProductSpec) spec).productId, UnfetchedProduct.PRODUCT_NOT_FOUND));
        }
        callback.onResult(BillingResults.OK, new ProductQueryResult(Collections.emptyList(), unfetched));
    }

    /** The flow opens and ends cancelled: the purchases listener is told so, with no purchase. */
    public JsonParserState launchBillingFlow(Activity activity, Object flowParams) {
        state.activity.notifyPurchases(BillingResults.USER_CANCELED, null);
        return BillingResults.OK;
    }

    public void close() {
        this.listener = null;
        this.ready = false;
    }

    /** Runs the call on the handler's thread (it answers at once, so it never times out). */
    public static Future submitWithTimeout(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        FutureTask future = new FutureTask(task);
        handler.post(future);
        return future;
    }
}
