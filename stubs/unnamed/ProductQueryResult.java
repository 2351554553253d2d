package unnamed;

import java.util.List;

/**
 * Stand-in for the billing library's product-details answer: the products found
 * (StoreProductDetails) and those the store could not give (UnfetchedProduct).
 */
public final class ProductQueryResult {
    public final List productDetails;
    public final List unfetchedProducts;

    public ProductQueryResult(List productDetails, List unfetchedProducts) {
        this.productDetails = productDetails;
        this.unfetchedProducts = unfetchedProducts;
    }
}
