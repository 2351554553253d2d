/*
 * Immutable value that names where a legacy setting lives: a tab key, an optional XML resource, a
 * destination id, the preference key and related keys, plus a filter flag. equals, hashCode and
 * toString cover all six fields in the same order, so instances behave as map keys and set
 * members.
 */
package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import kotlin.collections.EmptyList;

public final class LegacySettingTarget {
    @NonNull
    public final String preferenceKey;
    public final boolean filterResultMode;
    public final int destinationId;
    @NonNull
    public final List relatedPreferenceKeys;
    @NonNull
    public final String tabKey;
    @Nullable
    public final Integer xmlRes;

    /**
     * The passed list is used only when bit 0x10 is clear, and filterResultMode can become true
     * only through bit 0x20; e.g. defaults 0x30 gives an empty list with the filter on, and 0
     * keeps the list with the filter off.
     */
    public LegacySettingTarget(@NonNull final String tabKey, @Nullable final Integer xmlRes, @IdRes final int destinationId, @NonNull final String preferenceKey, final List relatedPreferenceKeys, final int defaults) {
        // Bit 0x10 selects the empty default list, bit 0x20 turns the filter mode on.
        List related = (defaults & 0x10) != 0 ? EmptyList.INSTANCE : relatedPreferenceKeys;
        boolean filter = (defaults & 0x20) != 0;
        this.tabKey = tabKey;
        this.xmlRes = xmlRes;
        this.destinationId = destinationId;
        this.preferenceKey = preferenceKey;
        this.relatedPreferenceKeys = related;
        this.filterResultMode = filter;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LegacySettingTarget) {
                final LegacySettingTarget legacySettingTarget = (LegacySettingTarget)o;
                // xmlRes goes through ObjectEquality.equal because it is the only nullable field;
                // the list uses List.equals, so element order matters.
                return tabKey.equals(legacySettingTarget.tabKey) && ObjectEquality.equal(xmlRes, legacySettingTarget.xmlRes) && destinationId == legacySettingTarget.destinationId && preferenceKey.equals(legacySettingTarget.preferenceKey) && relatedPreferenceKeys.equals(legacySettingTarget.relatedPreferenceKeys) && filterResultMode == legacySettingTarget.filterResultMode;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as equals with multiplier 31; a null xmlRes
        // contributes 0, so a tab hash h gives (h*31 + 0)*31 before destinationId is mixed in.
        int n = tabKey.hashCode() * 31;
        int n1 = (n + ((xmlRes == null) ? 0 : xmlRes.hashCode())) * 31;
        int mixed = HashCombiner.combine(HashUtil.mix(destinationId, n1, 31), 31, preferenceKey);
        final int mixList = HashUtil.mixList(relatedPreferenceKeys, mixed, 31);
        // The boolean's hash is added last, with no further multiply.
        return Boolean.hashCode(filterResultMode) + mixList;
    }

    @Override
    public final String toString() {
        final String tabKey = this.tabKey;
        final Integer xmlRes = this.xmlRes;
        final int destinationId = this.destinationId;
        final String preferenceKey = this.preferenceKey;
        final List list = this.relatedPreferenceKeys;
        final boolean filterResultMode = this.filterResultMode;
        final StringBuilder sb = new StringBuilder();
        sb.append("LegacySettingTarget(tabKey=");
        sb.append(tabKey);
        sb.append(", xmlRes=");
        sb.append(xmlRes);
        sb.append(", destinationId=");
        sb.append(destinationId);
        sb.append(", preferenceKey=");
        sb.append(preferenceKey);
        sb.append(", relatedPreferenceKeys=");
        sb.append(list);
        sb.append(", filterResultMode=");
        sb.append(filterResultMode);
        sb.append(")");
        return sb.toString();
    }
}
