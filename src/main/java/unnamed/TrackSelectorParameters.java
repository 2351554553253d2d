/*
 * Immutable track selection settings built from a TrackSelectionBuilder. They add seven video,
 * audio and renderer flags, per-renderer override maps and a set of disabled renderers to the
 * EntryMetadata state. equals compares the parent state, the flags, the disabled renderer keys and
 * every override entry. hashCode uses only the parent hash and the flags, which still keeps equal
 * objects hashing equal.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TrackSelectorParameters extends EntryMetadata {
    public static final int DEFAULT_FLAGS;
    public final boolean exceedVideoConstraints;
    public final boolean allowVideoMixedTypes;
    public final boolean allowVideoNonSeamless;
    public final boolean exceedAudioConstraints;
    public final boolean allowAudioMixedTypes;
    public final boolean allowAudioNonSeamless;
    public final boolean exceedRendererCapabilities;
    public final SparseArray overrides;
    public final SparseBooleanArray disabledRenderers;

    static {
        // Runs once at class load: it builds an instance from a fresh builder and formats keys
        // 1000 to 1018 through AndroidUtil and StringFormatter.
        DEFAULT_FLAGS = 0;
        TrackSelectionBuilder builder = new TrackSelectionBuilder();
        new TrackSelectorParameters(builder);
        AndroidUtil.toKeyString(1000);
        AndroidUtil.toKeyString(1001);
        AndroidUtil.toKeyString(1002);
        AndroidUtil.toKeyString(1003);
        StringFormatter.formatKeys(1004, 1005, 1006, 1007, 1008);
        StringFormatter.formatKeys(1009, 1010, 1011, 1012, 1013);
        StringFormatter.formatKeys(1014, 1015, 1016, 1017, 1018);
    }

    public TrackSelectorParameters(TrackSelectionBuilder builder) {
        super(builder);
        this.exceedVideoConstraints = builder.exceedVideoConstraints;
        this.allowVideoMixedTypes = builder.allowVideoMixedTypes;
        this.allowVideoNonSeamless = builder.allowVideoNonSeamless;
        this.exceedAudioConstraints = builder.exceedAudioConstraints;
        this.allowAudioMixedTypes = builder.allowAudioMixedTypes;
        this.allowAudioNonSeamless = builder.allowAudioNonSeamless;
        this.exceedRendererCapabilities = builder.exceedRendererCapabilities;
        // Both sparse arrays are stored as the same objects the builder holds; no copy is made
        // here.
        this.overrides = builder.overrides;
        this.disabledRenderers = builder.disabledRenderers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                // The class must match exactly, and super.equals checks the EntryMetadata part
                // before any field here.
                if (TrackSelectorParameters.class == other.getClass()) {
                    TrackSelectorParameters otherParameters = (TrackSelectorParameters) other;
                    if (super.equals(otherParameters) && this.exceedVideoConstraints == otherParameters.exceedVideoConstraints && this.allowVideoMixedTypes == otherParameters.allowVideoMixedTypes && this.allowVideoNonSeamless == otherParameters.allowVideoNonSeamless && this.exceedAudioConstraints == otherParameters.exceedAudioConstraints && this.allowAudioMixedTypes == otherParameters.allowAudioMixedTypes && this.allowAudioNonSeamless == otherParameters.allowAudioNonSeamless && this.exceedRendererCapabilities == otherParameters.exceedRendererCapabilities) {
                        SparseBooleanArray otherDisabledRenderers = otherParameters.disabledRenderers;
                        SparseBooleanArray thisDisabledRenderers = this.disabledRenderers;
                        int thisSize = thisDisabledRenderers.size();
                        // Disabled renderers are compared by key only, first by size and then by
                        // checking that each key here is in the other array; the stored booleans
                        // are not compared.
                        if (otherDisabledRenderers.size() == thisSize) {
                            for (int i = 0; i < thisSize; i++) {
                                if (otherDisabledRenderers.indexOfKey(thisDisabledRenderers.keyAt(i)) < 0) {
                                    return false;
                                }
                            }
                            SparseArray otherOverrides = otherParameters.overrides;
                            SparseArray thisOverrides = this.overrides;
                            // Overrides must cover the same renderer indices, with the same map
                            // size and equal values for each TrackKey.
                            int rendererCount = thisOverrides.size();
                            if (otherOverrides.size() != rendererCount) {
                                return false;
                            }
                            int i2 = 0;
                            while (i2 < rendererCount) {
                                // The matching renderer is found by key, not by position.
                                int index = otherOverrides.indexOfKey(thisOverrides.keyAt(i2));
                                if (index < 0) {
                                    return false;
                                }
                                Map thisOverride = (Map) thisOverrides.valueAt(i2);
                                Map otherOverride = (Map) otherOverrides.valueAt(index);
                                int thisOverrideSize = thisOverride.size();
                                if (otherOverride.size() != thisOverrideSize) {
                                    return false;
                                }
                                Iterator entryIterator = thisOverride.entrySet().iterator();
                                while (entryIterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entryIterator.next();
                                    TrackKey key = (TrackKey) entry.getKey();
                                    if (!otherOverride.containsKey(key)) {
                                        return false;
                                    }
                                    Object firstOverride = entry.getValue();
                                    Object secondOverride = otherOverride.get(key);
                                    int sdk = AndroidUtil.sdkVersion;
                                    // Objects.equals treats two null overrides as equal.
                                    if (!Objects.equals(firstOverride, secondOverride)) {
                                        return false;
                                    }
                                }
                                i2++;
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The multipliers 961 and 28629151 are 31 squared and 31 to the fifth. Overrides and
        // disabled renderers are left out, which stays consistent with equals.
        return (((((((((((((((super.hashCode() + 31) * 31) + (this.exceedVideoConstraints ? 1 : 0)) * 961) + (this.allowVideoMixedTypes ? 1 : 0)) * 961) + (this.allowVideoNonSeamless ? 1 : 0)) * 28629151) + (this.exceedAudioConstraints ? 1 : 0)) * 31) + (this.allowAudioMixedTypes ? 1 : 0)) * 31) + (this.allowAudioNonSeamless ? 1 : 0)) * 961) + (this.exceedRendererCapabilities ? 1 : 0)) * 31;
    }
}
