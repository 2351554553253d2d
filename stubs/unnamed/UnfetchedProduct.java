package unnamed;

/** Stand-in for a product that a billing query asked for and the store could not give. */
public final class UnfetchedProduct {
    public static final int PRODUCT_NOT_FOUND = 2;

    public final String productId;
    public final int statusCode;

    public UnfetchedProduct(String productId, int statusCode) {
        this.productId = productId;
        this.statusCode = statusCode;
    }
}
