package unnamed;

/**
 * Where the user placed one special key in one layout type and input mode, in grid units: a row of sumire_special_key_placement_overrides.
 */
public final class SumireSpecialKeyPlacementOverride {
    public final String layoutType;
    public final String inputMode;
    public final String keyId;
    public final int rowUnits;
    public final int columnUnits;
    public final int rowSpanUnits;
    public final int columnSpanUnits;
    public final long updatedAt;

    public SumireSpecialKeyPlacementOverride(String layoutType, String inputMode, String keyId, int rowUnits, int columnUnits, int rowSpanUnits, int columnSpanUnits, long updatedAt) {
        this.layoutType = layoutType;
        this.inputMode = inputMode;
        this.keyId = keyId;
        this.rowUnits = rowUnits;
        this.columnUnits = columnUnits;
        this.rowSpanUnits = rowSpanUnits;
        this.columnSpanUnits = columnSpanUnits;
        this.updatedAt = updatedAt;
    }
}
