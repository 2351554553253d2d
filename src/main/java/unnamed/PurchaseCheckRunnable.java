/*
 * Joins the results of several purchase queries that share one failure flag, one counter and one
 * purchase list. Each run folds in one result: it records a non-zero response code, adds the new
 * purchases and decrements the counter. The run that brings the counter to zero either shows a
 * localized retry message or removes purchases with duplicate tokens and launches one restore
 * coroutine on the activity's lifecycle scope.
 */
package unnamed;

import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PurchaseCheckRunnable implements Runnable {
    public final EdouMembershipActivity activity;
    public final kotlin.jvm.internal.Ref.BooleanRef state;
    public final JsonParserState billingResult;
    public final List newPurchases;
    public final ArrayList purchases;
    public final kotlin.jvm.internal.Ref.IntRef pendingCounter;

    public PurchaseCheckRunnable(EdouMembershipActivity edouMembershipActivity, kotlin.jvm.internal.Ref.BooleanRef candidateList, JsonParserState jsonParserState, ArrayList arrayList, List list, kotlin.jvm.internal.Ref.IntRef counter) {
        this.activity = edouMembershipActivity;
        this.state = candidateList;
        this.billingResult = jsonParserState;
        this.purchases = arrayList;
        this.newPurchases = list;
        this.pendingCounter = counter;
    }

    @Override
    public final void run() {
        int i0 = EdouMembershipActivity.NONE;
        EdouMembershipActivity edouMembershipActivity = this.activity;
        // A finishing or destroyed activity stops the run before the shared flag, list or counter
        // change. The counter then never reaches zero through this runnable.
        if (edouMembershipActivity.isFinishing() || edouMembershipActivity.isDestroyed()) {
            return;
        }
        kotlin.jvm.internal.Ref.BooleanRef candidateList = this.state;
        // The flag is sticky: once any query returns a non-zero code, it stays true for the later
        // runs.
        candidateList.element = candidateList.element || this.billingResult.responseCode != 0;
        List list = this.newPurchases;
        list.getClass();
        ArrayList arrayList = this.purchases;
        arrayList.addAll(list);
        // For example, a counter of 2 lets the second run carry on and the first return after
        // adding its purchases.
        int i = this.pendingCounter.element - 1;
        this.pendingCounter.element = i;
        // Continue only once every pending query has reported back.
        if (i == 0) {
            if (candidateList.element) {
                TextView textView = edouMembershipActivity.messageView;
                if (textView != null) {
                    List list2 = LocaleStrings.languageCodes;
                    // Shows one of four localized retry messages, and no restore starts.
                    textView.setText(LocaleStrings.pickLocalized(edouMembershipActivity,
                            "Google Play 購買查詢未完成，可重試。草稿已保留。", "Google Play 购买查询未完成，可重试。草稿已保留。",
                            "購入を確認できませんでした。下書きは保存済みです。", "Purchase lookup incomplete. Please retry. Your draft is saved."));
                    return;
                } else {
                    // Reaching the failure message before messageView is set is treated as an
                    // uninitialized-property error.
                    ObjectEquality.throwUninitialized("message");
                    throw null;
                }
            }
            // Drop purchases that share a token.
            HashSet hashSet = new HashSet();
            ArrayList purchases = new ArrayList();
            for (Object obj : arrayList) {
                JSONObject jsonObject = ((PurchaseData) obj).jsonObject;
                // Uses the token field, falling back to purchaseToken, and keeps only the first
                // purchase for each value.
                if (hashSet.add(jsonObject.optString("token", jsonObject.optString("purchaseToken")))) {
                    purchases.add(obj);
                }
            }
            // The pending flag makes sure only one restore is launched while it stays true.
            if (edouMembershipActivity.pending) {
                return;
            }
            edouMembershipActivity.pending = true;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(edouMembershipActivity), null, null,
                    new RestorePurchasesCoroutine(edouMembershipActivity, purchases, null), 3);
        }
    }
}
