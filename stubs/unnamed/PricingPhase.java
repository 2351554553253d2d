package unnamed;

/** Stand-in for one pricing phase of a subscription offer. */
public final class PricingPhase {
    public final String formattedPrice;

    public PricingPhase(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }
}
