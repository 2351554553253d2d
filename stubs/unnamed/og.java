package unnamed;

/** Stand-in for one product of a billing purchase flow: its details. */
public final class og {
    public final StoreProductDetails a;

    public og(g7 builder) {
        this.a = builder.k;
    }
}
