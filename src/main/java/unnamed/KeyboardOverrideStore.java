package unnamed;

/**
 * The special-key overrides that the keyboard reads: OverridesLoader observes the action and the
 * placement override tables on the database of the DAO handed in.
 */
public final class KeyboardOverrideStore {
    public final LayoutTransactionHolder actionOverrides;
    public final LayoutTransactionHolder placementOverrides;

    public KeyboardOverrideStore(LayoutTransactionHolder holder) {
        this.actionOverrides = holder;
        this.placementOverrides = holder;
    }
}
