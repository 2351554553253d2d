package unnamed;

import java.util.List;

/** Stand-in for the billing library's product-details query: the products to look up. */
public final class ProductQueryParams {
    public List productList;
}
