/*
 * Parses a billing product's JSON into its id, type, one-time offer and subscription offers with
 * their pricing phases; unlike the billing library's product details, it reads no title, name or
 * description.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's product details, read from the product's JSON: "productId",
 * "type", "oneTimePurchaseOfferDetails" {"formattedPrice", "offerToken"} and
 * "subscriptionOfferDetails" [{"offerToken", "pricingPhases": [{"formattedPrice"}]}].
 */
public final class StoreProductDetails {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    /** Null when the product has none, as for one-time products. */
    public final ArrayList subscriptionOffers;
    private final OneTimeOffer oneTimeOffer;

    public StoreProductDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
        this.productId = this.json.getString("productId");
        this.productType = this.json.getString("type");
        JSONObject oneTime = this.json.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime == null ? null
                : new OneTimeOffer(oneTime.getString("formattedPrice"), oneTime.optString("offerToken"));
        JSONArray offers = this.json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOffers = null;
        } else {
            this.subscriptionOffers = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                ArrayList phases = new ArrayList();
                JSONArray phaseArray = offer.getJSONArray("pricingPhases");
                for (int j = 0; j < phaseArray.length(); j++) {
                    phases.add(new PricingPhase(phaseArray.getJSONObject(j).getString("formattedPrice")));
                }
                this.subscriptionOffers.add(new SubscriptionOffer(offer.getString("offerToken"), new PricingPhases(phases)));
            }
        }
    }

    public OneTimeOffer oneTimeOffer() {
        return oneTimeOffer;
    }
}
