/*
 * Immutable set of keyboard sizing numbers: eight float dimensions plus optional override values
 * for center and guide. getValue and withValue map a SizingItem ordinal from 0 to 7 onto the eight
 * floats. withValue builds a changed copy through copy$default, whose bitmask says which fields
 * come from the existing instance. Setting center or guide through withValue also writes the same
 * number into that item's override. equals, hashCode and toString cover all ten fields.
 */
package unnamed;

public final class KeyboardSizingValues {
    public final float center;
    public final float guide;
    public final float width;
    public final float height;
    public final float icon;
    public final float special;
    public final float specialWidth;
    public final float specialHeight;
    /**
     * Optional values kept beside center and guide; withValue sets each one together with its
     * float.
     */
    public final Float centerOverride;
    public final Float guideOverride;

    /**
     * Fills in defaults for omitted arguments. Bits 0x10 to 0x200 replace icon with 80, special
     * with 12, specialWidth and specialHeight with 100, and both overrides with null. The four
     * lowest bits are not read, so center, guide, width and height always come from the arguments.
     * For mask 0x30 the result has icon 80 and special 12.
     */
    public KeyboardSizingValues(final float center, final float guide, final float width, final float height, final float icon, final float special, final float specialWidth, final float specialHeight, final Float centerOverride, final Float guideOverride, final int mask) {
        this(center, guide, width, height, (mask & 0x10) != 0 ? 80.0f : icon, (mask & 0x20) != 0 ? 12.0f : special, (mask & 0x40) != 0 ? 100.0f : specialWidth, (mask & 0x80) != 0 ? 100.0f : specialHeight, (mask & 0x100) != 0 ? null : centerOverride, (mask & 0x200) != 0 ? null : guideOverride);
    }

    public KeyboardSizingValues(final float center, final float guide, final float width, final float height, final float icon, final float special, final float specialWidth, final float specialHeight, final Float centerOverride, final Float guideOverride) {
        this.center = center;
        this.guide = guide;
        this.width = width;
        this.height = height;
        this.icon = icon;
        this.special = special;
        this.specialWidth = specialWidth;
        this.specialHeight = specialHeight;
        this.centerOverride = centerOverride;
        this.guideOverride = guideOverride;
    }

    /**
     * Works field by field, from 0x1 for center up to 0x200 for guideOverride. A set mask bit
     * keeps that field from values, and a clear bit takes the argument instead.
     */
    public static KeyboardSizingValues copy$default(final KeyboardSizingValues values, final float center, final float guide, final float width, final float height, final float icon, final float special, final float specialWidth, final float specialHeight, final Float centerOverride, final Float guideOverride, final int mask) {
        return new KeyboardSizingValues(
            ((mask & 0x1) != 0) ? values.center : center,
            ((mask & 0x2) != 0) ? values.guide : guide,
            ((mask & 0x4) != 0) ? values.width : width,
            ((mask & 0x8) != 0) ? values.height : height,
            ((mask & 0x10) != 0) ? values.icon : icon,
            ((mask & 0x20) != 0) ? values.special : special,
            ((mask & 0x40) != 0) ? values.specialWidth : specialWidth,
            ((mask & 0x80) != 0) ? values.specialHeight : specialHeight,
            ((mask & 0x100) != 0) ? values.centerOverride : centerOverride,
            ((mask & 0x200) != 0) ? values.guideOverride : guideOverride
        );
    }

    public final float getValue(final SizingItem sizingItem) {
        // Ordinals 0 to 7 map to the eight floats in declaration order, so reordering SizingItem
        // changes which field is read. The overrides are never returned here.
        switch (sizingItem.ordinal()) {
            case 0: {
                return this.center;
            }
            case 1: {
                return this.guide;
            }
            case 2: {
                return this.width;
            }
            case 3: {
                return this.height;
            }
            case 4: {
                return this.icon;
            }
            case 5: {
                return this.special;
            }
            case 6: {
                return this.specialWidth;
            }
            case 7: {
                return this.specialHeight;
            }
            default: {
                // Other ordinals reach Lambdas.unmatchedBranch, and 0.0f is returned if that call
                // comes back.
                Lambdas.unmatchedBranch();
                return 0.0f;
            }
        }
    }

    public final KeyboardSizingValues withValue(final SizingItem sizingItem, final float value) {
        // Each mask is 1023 with only the replaced fields' bits cleared, so every other argument
        // is ignored.
        switch (sizingItem.ordinal()) {
            case 0: {
                // 766 is 0x2FE, which clears 0x1 and 0x100, so center and centerOverride both
                // become value.
                return copy$default(this, value, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, null, 766);
            }
            case 1: {
                // 509 is 0x1FD, which clears 0x2 and 0x200 for guide and guideOverride.
                return copy$default(this, 0.0f, value, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, value, 509);
            }
            case 2: {
                // From here each mask clears a single bit from 0x4 to 0x80, for example 1019 for
                // width. The override bits stay set, so the null arguments are ignored and both
                // existing overrides are kept.
                return copy$default(this, 0.0f, 0.0f, value, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, null, 1019);
            }
            case 3: {
                return copy$default(this, 0.0f, 0.0f, 0.0f, value, 0.0f, 0.0f, 0.0f, 0.0f, null, null, 1015);
            }
            case 4: {
                return copy$default(this, 0.0f, 0.0f, 0.0f, 0.0f, value, 0.0f, 0.0f, 0.0f, null, null, 1007);
            }
            case 5: {
                return copy$default(this, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, 0.0f, 0.0f, null, null, 991);
            }
            case 6: {
                return copy$default(this, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, 0.0f, null, null, 959);
            }
            case 7: {
                return copy$default(this, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, null, null, 895);
            }
            default: {
                Lambdas.unmatchedBranch();
                // An unmatched ordinal yields null if Lambdas.unmatchedBranch returns.
                return null;
            }
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyboardSizingValues)) {
            return false;
        }
        final KeyboardSizingValues keyboardSizingValues = (KeyboardSizingValues) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.center, keyboardSizingValues.center) == 0 && Float.compare(this.guide, keyboardSizingValues.guide) == 0 && Float.compare(this.width, keyboardSizingValues.width) == 0 && Float.compare(this.height, keyboardSizingValues.height) == 0 && Float.compare(this.icon, keyboardSizingValues.icon) == 0 && Float.compare(this.special, keyboardSizingValues.special) == 0 && Float.compare(this.specialWidth, keyboardSizingValues.specialWidth) == 0 && Float.compare(this.specialHeight, keyboardSizingValues.specialHeight) == 0 && Objects2.areEqual(this.centerOverride, keyboardSizingValues.centerOverride) && Objects2.areEqual(this.guideOverride, keyboardSizingValues.guideOverride);
    }

    @Override
    public final int hashCode() {
        // Folds the eight floats in field order through nested Strings.hashFloat calls with factor
        // 31, starting from center's hash times 31.
        final int hash = Strings.hashFloat(Strings.hashFloat(Strings.hashFloat(Strings.hashFloat(Strings.hashFloat(Strings.hashFloat(Strings.hashFloat(Float.hashCode(this.center) * 31, this.guide, 31), this.width, 31), this.height, 31), this.icon, 31), this.special, 31), this.specialWidth, 31), this.specialHeight, 31);
        final Float centerOverride = this.centerOverride;
        int hashCode;
        // A null override counts as 0, and the two overrides are joined with one more multiply by
        // 31.
        if (centerOverride == null) {
            hashCode = 0;
        }
        else {
            hashCode = centerOverride.hashCode();
        }
        final int combined = (hash + hashCode) * 31;
        final Float guideOverride = this.guideOverride;
        int hashCode2;
        if (guideOverride == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = guideOverride.hashCode();
        }
        return combined + hashCode2;
    }

    @Override
    public final String toString() {
        final float center = this.center;
        final float guide = this.guide;
        final float width = this.width;
        final float height = this.height;
        final float icon = this.icon;
        final float special = this.special;
        final float specialWidth = this.specialWidth;
        final float specialHeight = this.specialHeight;
        final Float centerOverride = this.centerOverride;
        final Float guideOverride = this.guideOverride;
        final StringBuilder builder = StringFormatter.begin("KeyboardSizingValues(center=", center, ", guide=", guide, ", width=");
        HashUtils.appendFloats(builder, width, ", height=", height, ", icon=");
        HashUtils.appendFloats(builder, icon, ", special=", special, ", specialWidth=");
        HashUtils.appendFloats(builder, specialWidth, ", specialHeight=", specialHeight, ", centerOverride=");
        // A null override appears as the text null.
        builder.append(centerOverride);
        builder.append(", guideOverride=");
        builder.append(guideOverride);
        builder.append(")");
        return builder.toString();
    }
}
