package unnamed;

/** Stand-in for the billing library's builder of one purchase-flow product: details and offer token. */
public final class g7 {
    public StoreProductDetails k;
    public String l;

    public g7(byte kind) {
    }
}
