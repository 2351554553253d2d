/*
 * Value holding three flags, one each for the japanese, english and number modes. Equality,
 * hashing and the text form cover all three.
 */
package unnamed;

public final class ModeKeymapGuideSettings {
    public final boolean japanese;
    public final boolean english;
    public final boolean number;

    /**
     * Arguments map in order to japanese, english and number.
     */
    public ModeKeymapGuideSettings(boolean z, boolean z2, boolean z3) {
        this.japanese = z;
        this.english = z2;
        this.number = z3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModeKeymapGuideSettings)) {
            return false;
        }
        ModeKeymapGuideSettings modeKeymapGuideSettings = (ModeKeymapGuideSettings) other;
        return this.japanese == modeKeymapGuideSettings.japanese && this.english == modeKeymapGuideSettings.english && this.number == modeKeymapGuideSettings.number;
    }

    @Override
    public final int hashCode() {
        // japanese and english are folded through the mix helper with multiplier 31, and number's
        // hash is added last.
        return Boolean.hashCode(this.number) + HashUtil.mixBoolean(Boolean.hashCode(this.japanese) * 31, 31, this.english);
    }

    @Override
    public final String toString() {
        boolean z = this.japanese;
        boolean z2 = this.english;
        boolean z3 = this.number;
        StringBuilder sb = new StringBuilder("ModeKeymapGuideSettings(japanese=");
        sb.append(z);
        sb.append(", english=");
        sb.append(z2);
        sb.append(", number=");
        return StringFormatter.appendBooleanAndClose(sb, z3, ")");
    }
}
