/*
 * Wraps one purchase record as its raw JSON string plus a signature. The JSON is parsed once in
 * the constructor, and the accessors read fields from the parsed object. Product ids come from a
 * "productIds" array or, failing that, a single "productId". The state is mapped from the raw
 * "purchaseState" number to the nested PurchaseState constants. equals compares both strings;
 * hashCode uses only the JSON.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseData {
    public final JSONObject jsonObject;
    public final String json;
    public final String signature;

    public PurchaseData(String str, String str2) throws JSONException {
        this.json = str;
        this.signature = str2;
        // Throws JSONException when str is not a JSON object, so malformed input never yields an
        // instance.
        this.jsonObject = new JSONObject(str);
        int count = BillingDefaults.count;
        Object[] empty = BillingArrays.EMPTY_ARRAY;
    }

    public final ArrayList getProductIds() {
        ArrayList arrayList = new ArrayList();
        JSONObject jSONObject = this.jsonObject;
        // "productIds" takes priority whenever the key exists, even if its value is not an array;
        // in that case the result stays empty. optString turns entries that are not strings into
        // their string form.
        if (jSONObject.has("productIds")) {
            JSONArray optJSONArray = jSONObject.optJSONArray("productIds");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(optJSONArray.optString(i));
                }
            }
        } else if (jSONObject.has("productId")) {
            // With neither key the result is empty. Each call builds a new list.
            arrayList.add(jSONObject.optString("productId"));
        }
        return arrayList;
    }

    /**
     * PURCHASED or PENDING from the purchase's "purchaseState" (0 bought, 4 pending), else
     * UNSPECIFIED_STATE.
     */
    public final int getPurchaseState() {
        // A missing key defaults to 1, which falls to UNSPECIFIED_STATE, as does any value other
        // than 0 or 4.
        switch (this.jsonObject.optInt("purchaseState", 1)) {
            case 0:
                return PurchaseState.PURCHASED;
            case 4:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    /**
     * These local codes differ from the raw JSON values; e.g. raw 4 becomes PENDING, which is 2.
     */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PurchaseData) {
            PurchaseData purchaseData = (PurchaseData) obj;
            if (TextUtils.equals(this.json, purchaseData.json) && TextUtils.equals(this.signature, purchaseData.signature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since equal instances always share the same json text.
        return this.json.hashCode();
    }

    @Override
    public final String toString() {
        return "Purchase. Json: " + this.json;
    }
}
