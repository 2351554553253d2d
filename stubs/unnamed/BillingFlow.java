package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Stand-in for the billing library's client. The billing service is not rebuilt: the client never
 * connects, so it is never ready, every query reports that the service is disconnected with no
 * products and no purchases, and no purchase flow opens. Nothing is ever bought (unpaid).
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
    /** The bound billing service: never set, the client never connects. Read by BillingServiceCall. */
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

    /** Tries to connect: the service can't be reached, so the listener is told the setup failed. */
    public void setListener(ResultCallback4 listener) {
        this.listener = listener;
        this.handler.post(() -> {
            if (this.listener != null) {
                this.listener.attach(BillingResults.SERVICE_DISCONNECTED);
            }
        });
    }

    public boolean checkReady() {
        return false;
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

    public void queryProductDetails(ProductQueryParams params, CallbackHolder2 callback) {
        callback.onResult(BillingResults.SERVICE_DISCONNECTED, new ProductQueryResult(Collections.emptyList(), Collections.emptyList()));
    }

    public JsonParserState launchBillingFlow(Activity activity, Object flowParams) {
        return BillingResults.SERVICE_DISCONNECTED;
    }

    public void close() {
        this.listener = null;
        this.ready = false;
    }

    /** There is no executor to run billing calls on: nothing is submitted, which null reports. */
    public static Future submitWithTimeout(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        return null;
    }
}
