/*
 * Immutable value object that pairs a string key with five configuration objects so the
 * combination can be compared and hashed as one unit. equals checks all six fields, while hashCode
 * folds in only the key and four of the objects, which still gives equal keys equal hashes. The
 * static block creates or reads the default configuration objects once when the class loads and
 * keeps none of them.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ConfigKey {
    public final String key;
    public final SourceConfig sourceConfig;
    public final FrameMetrics sortConfig;
    public final CueGroup displayConfig;
    public final FilterConfig filterConfig;
    public final UnitValue extraConfig;

    // Touches the default configuration types so they are initialised together with this class.
    static {
        PositionHolder positionHolder = new PositionHolder();
        new DefaultConfigBuilder();
        List list = Collections.EMPTY_LIST;
        ListSnapshot emptySnapshot = ListSnapshots.EMPTY;
        ConfigTable defaultTable = ConfigTable.DEFAULT;
        FrameMetricsBuilder frameMetricsBuilder = new FrameMetricsBuilder();
        UnitValue unitValue = UnitValue.INSTANCE;
        new FilterConfig(positionHolder);
        new FrameMetrics(frameMetricsBuilder);
        CueGroup cueGroup = CueGroup.EMPTY;
        StringFormatter.toKeys(0, 1, 2, 3, 4);
        AndroidUtil.toKey(5);
    }

    /**
     * Arguments come in a different order from the fields: filterConfig is the second parameter
     * but is stored fifth.
     */
    public ConfigKey(String key, FilterConfig filterConfig, SourceConfig sourceConfig, FrameMetrics sortConfig, CueGroup displayConfig, UnitValue extraConfig) {
        this.key = key;
        this.sourceConfig = sourceConfig;
        this.sortConfig = sortConfig;
        this.displayConfig = displayConfig;
        this.filterConfig = filterConfig;
        this.extraConfig = extraConfig;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfigKey)) {
            return false;
        }
        ConfigKey configKey = (ConfigKey) o;
        int i = AndroidUtil.SDK_INT;
        // filterConfig and sortConfig are compared through their own equals, so they must be
        // non-null on this object; the other four fields may be null on either side.
        return Objects.equals(this.key, configKey.key) && this.filterConfig.equals(configKey.filterConfig) && Objects.equals(this.sourceConfig, configKey.sourceConfig) && this.sortConfig.equals(configKey.sortConfig) && Objects.equals(this.displayConfig, configKey.displayConfig) && Objects.equals(this.extraConfig, configKey.extraConfig);
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash and multiplies by 31; with every hash equal to 1
        // the steps give 31, 992, 30783, 954304 and finally 29583455. key, sortConfig,
        // filterConfig and displayConfig are dereferenced, so only sourceConfig may be null here.
        int iHashCode = this.key.hashCode() * 31;
        SourceConfig sourceConfig = this.sourceConfig;
        int iHashCode2 = (iHashCode + (sourceConfig != null ? sourceConfig.hashCode() : 0)) * 31;
        int iHashCode3 = (this.sortConfig.hashCode() + iHashCode2) * 31;
        int iHashCode4 = (this.filterConfig.hashCode() + iHashCode3) * 31;
        int iHashCode5 = (this.displayConfig.hashCode() + iHashCode4) * 31;
        // extraConfig is only dereferenced, not hashed, so it must be non-null but never changes
        // the result.
        this.extraConfig.getClass();
        return iHashCode5;
    }
}
