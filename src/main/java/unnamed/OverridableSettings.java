/*
 * Mutable int setting with an optional override. The copy constructor takes the value, and also
 * the override unless the source's is null.
 */
package unnamed;

public final class OverridableSettings {
    public int value;
    public Integer overrideValue;

    public OverridableSettings() {
    }

    public OverridableSettings(OverridableSettings overridableSettings) {
        this.value = overridableSettings.value;
        Integer num = overridableSettings.overrideValue;
        if (num != null) {
            this.overrideValue = num;
        }
    }
}
