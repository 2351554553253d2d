package unnamed;

/** Stand-in for one subscription offer of a billing product. */
public final class SubscriptionOffer {
    public final String offerToken;
    public final PricingPhases pricing;

    public SubscriptionOffer(String offerToken, PricingPhases pricing) {
        this.offerToken = offerToken;
        this.pricing = pricing;
    }
}
