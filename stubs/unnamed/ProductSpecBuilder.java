package unnamed;

/** Stand-in for the builder of one billing query product (ProductSpec). */
public final class ProductSpecBuilder {
    public String productId;
    public String productType;

    public ProductSpecBuilder(byte kind, boolean unused) {
    }
}
