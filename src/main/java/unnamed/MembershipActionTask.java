/*
 * Function0 action for the membership screen, chosen by a byte id fixed at construction. Ids 0 and
 * 3 open the account screen or finish the activity, 4 builds an EdouApiClient for it, and any
 * other id outside 0 to 4 returns the list of six product labels. Ids 1 and 2 use the activity's
 * BillingFlow: 1 loads products, and 2 starts purchase queries whose results go to
 * PreferenceCallbacks rather than being returned. The billing ids read billingClient and
 * messageView from the activity, so both must be assigned before invoke runs.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MembershipActionTask implements Function0 {
    public final byte actionId;
    public final EdouMembershipActivity activity;

    /**
     * One task serves one action, and both fields are final, so repeated invokes always take the
     * same branch.
     */
    public MembershipActionTask(EdouMembershipActivity activity, byte actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Every branch ends in a return or a throw, so cases never fall through; the side-effect
     * branches return Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        byte actionId = this.actionId;
        Unit unit = Unit.INSTANCE;
        EdouMembershipActivity activity = this.activity;
        switch (actionId) {
            case 4:
                int NONE4 = EdouMembershipActivity.NONE;
                return new EdouApiClient(activity);
            // default is listed before case 3 but still matches only ids other than 0 to 4. The
            // fourth and fifth labels are fixed strings; the other four go through
            // LocaleStrings.pickLocalized, with the English variant passed last.
            default:
                int NONE5 = EdouMembershipActivity.NONE;
                return ArrayUtils.listOf(new String[]{LocaleStrings.pickLocalized(activity, "\u6708\u8cbb\u96f2\u6703\u54e1", "\u6708\u8d39\u4e91\u4f1a\u5458", "\u6708\u984d\u30af\u30e9\u30a6\u30c9\u4f1a\u54e1", "Monthly membership"), LocaleStrings.pickLocalized(activity, "\u534a\u5e74\u96f2\u6703\u54e1", "\u534a\u5e74\u4e91\u4f1a\u5458", "\u534a\u5e74\u30af\u30e9\u30a6\u30c9\u4f1a\u54e1", "6-month membership"), LocaleStrings.pickLocalized(activity, "\u5e74\u8cbb\u96f2\u6703\u54e1", "\u5e74\u8d39\u4e91\u4f1a\u5458", "\u5e74\u984d\u30af\u30e9\u30a6\u30c9\u4f1a\u54e1", "Annual membership"), "\u5c0f\u5c0f\u652f\u6301 \u00b7 \u8d08 300 \u6b21", "\u8acb\u559d\u5496\u5561 \u00b7 \u8d08 1200 \u6b21", LocaleStrings.pickLocalized(activity, "\u652f\u6301 e dou \u00b7 \u8d08 3000 \u6b21", "\u652f\u6301 e dou \u00b7 \u8d60 3000 \u6b21", "e dou \u3092\u5fdc\u63f4 \u00b7 3000\u56de\u5206\u4ed8\u304d", "Support e dou \u00b7 includes 3,000 uses")});
            case 3:
                int NONE6 = EdouMembershipActivity.NONE;
                activity.finish();
                return unit;
            case 0:
                int NONE7 = EdouMembershipActivity.NONE;
                activity.startActivity(new Intent(activity, EdouAccountActivity.class));
                return unit;
            case 1:
                // billingClient must be set first; if it is null, throwUninitialized is called,
                // and if that returns, throw null raises a NullPointerException.
                BillingFlow billing = activity.billingClient;
                if (billing == null) {
                    Objects2.throwUninitialized("billing");
                    throw null;
                }
                // checkReady() is called only when the cached ready flag is false; if neither
                // holds, nothing is loaded and no message is shown.
                if (billing.ready || billing.checkReady()) {
                    activity.loadProducts();
                }
                return unit;
            case 2:
                // A pending activity, or a BillingFlow that is not ready, skips the query and
                // drops to the retry message below.
                if (!activity.pending) {
                    BillingFlow billing2 = activity.billingClient;
                    if (billing2 == null) {
                        Objects2.throwUninitialized("billing");
                        throw null;
                    }
                    if (billing2.ready || billing2.checkReady()) {
                        // messageView must be set before the query starts; if it is null, control
                        // reaches the throwUninitialized call after this block.
                        TextView textView2 = activity.messageView;
                        if (textView2 != null) {
                            textView2.setText(LocaleStrings.pickLocalized(activity, "\u6b63\u5728\u67e5\u8a62 Google Play \u8cfc\u8cb7\u2026", "\u6b63\u5728\u67e5\u8be2 Google Play \u8d2d\u4e70\u2026", "Google Play \u306e\u8cfc\u5165\u3092\u78ba\u8a8d\u4e2d\u2026", "Checking Google Play purchases\u2026"));
                            ArrayList arrayList = new ArrayList();
                            kotlin.jvm.internal.Ref.IntRef intRef = new kotlin.jvm.internal.Ref.IntRef();
                            // Starts at 2, the number of product types queried below; the same
                            // list, IntRef and BooleanRef are handed to every PreferenceCallbacks
                            // built in the loop.
                            intRef.element = 2;
                            kotlin.jvm.internal.Ref.BooleanRef entry = new kotlin.jvm.internal.Ref.BooleanRef();
                            List<String> productTypes = ArrayUtils.listOf(new String[]{"subs", "inapp"});
                            for (String str : productTypes) {
                                BillingFlow billing3 = activity.billingClient;
                                if (billing3 == null) {
                                    Objects2.throwUninitialized("billing");
                                    throw null;
                                }
                                if (str == null) {
                                    ErrorReporter.report("Product type must be set");
                                    return null;
                                }
                                // A new callbacks object per product type, built over the shared
                                // list, counter and flag above.
                                PreferenceCallbacks callbacks = new PreferenceCallbacks(activity, entry, arrayList, intRef);
                                // The timeout value is 30000L and TaskRunnable2 gets the same
                                // callbacks; the Handler is built on the calling thread's Looper
                                // when it has one, otherwise billing3.handler is passed.
                                if (BillingFlow.submitWithTimeout(new PurchaseQueryTask(billing3, callbacks, str), 30000L, new TaskRunnable2(billing3, callbacks, (byte) 18), Looper.myLooper() == null ? billing3.handler : new Handler(Looper.myLooper()), billing3.executor()) == null) {
                                    // The query could not be submitted: report the failure to the callback.
                                    JsonParserState status = billing3.failureResult();
                                    billing3.logBillingEvent(25, 9, status);
                                    callbacks.onCandidatesReceived(status, java.util.Collections.emptyList());
                                }
                            }
                            // Returns Unit once each type has been either submitted or reported as
                            // failed to its callbacks.
                            return unit;
                        }
                        Objects2.throwUninitialized("message");
                        throw null;
                    }
                }
                // Reached when the activity is pending or billing is not ready; the message asks
                // the user to retry.
                TextView textView = activity.messageView;
                if (textView != null) {
                    textView.setText(LocaleStrings.pickLocalized(activity, "\u6b63\u5728\u9023\u63a5 Google Play\uff0c\u8acb\u7a0d\u5f8c\u91cd\u8a66\u3002\u8349\u7a3f\u5df2\u4fdd\u7559\u3002", "\u6b63\u5728\u8fde\u63a5 Google Play\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002\u8349\u7a3f\u5df2\u4fdd\u7559\u3002", "Google Play \u306b\u63a5\u7d9a\u4e2d\u3067\u3059\u3002\u4e0b\u66f8\u304d\u306f\u4fdd\u5b58\u6e08\u307f\u3067\u3059\u3002", "Connecting to Google Play. Please retry. Your draft is saved."));
                    return unit;
                }
                Objects2.throwUninitialized("message");
                throw null;
        }
    }
}
