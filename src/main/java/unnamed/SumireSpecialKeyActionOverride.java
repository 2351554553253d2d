package unnamed;

/**
 * The user's action for one special key and direction in one layout type and input mode: a row of sumire_special_key_action_overrides.
 */
public final class SumireSpecialKeyActionOverride {
    public final String layoutType;
    public final String inputMode;
    public final String keyId;
    public final String direction;
    public final String overrideType;
    public final String actionString;
    public final String inputText;
    public final long updatedAt;

    public SumireSpecialKeyActionOverride(String layoutType, String inputMode, String keyId, String direction, String overrideType, String actionString, String inputText, long updatedAt) {
        this.layoutType = layoutType;
        this.inputMode = inputMode;
        this.keyId = keyId;
        this.direction = direction;
        this.overrideType = overrideType;
        this.actionString = actionString;
        this.inputText = inputText;
        this.updatedAt = updatedAt;
    }
}
