package unnamed;

/** Stand-in for one product of a billing product-details query. */
public final class ProductSpec {
    public final String productId;
    public final String productType;

    public ProductSpec(ProductSpecBuilder builder) {
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}
