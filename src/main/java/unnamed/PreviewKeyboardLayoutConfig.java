/*
 * Immutable value holding the preview keyboard's height, width percentage, margins and an
 * end-position flag. equals compares all six fields, hashCode folds them in the same order with a
 * factor of 31, and toString lists them.
 */
package unnamed;

public final class PreviewKeyboardLayoutConfig {
    public final int heightDp;
    public final int widthPercent;
    public final int bottomMarginDp;
    public final boolean positionIsEnd;
    public final int startMarginDp;
    public final int endMarginDp;

    /**
     * The flag is the last parameter but the fourth field, so callers pass the start and end
     * margins before positionIsEnd.
     */
    public PreviewKeyboardLayoutConfig(int heightDp, int widthPercent, int bottomMarginDp, int startMarginDp, int endMarginDp, boolean positionIsEnd) {
        this.heightDp = heightDp;
        this.widthPercent = widthPercent;
        this.bottomMarginDp = bottomMarginDp;
        this.positionIsEnd = positionIsEnd;
        this.startMarginDp = startMarginDp;
        this.endMarginDp = endMarginDp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PreviewKeyboardLayoutConfig)) return false;
        PreviewKeyboardLayoutConfig that = (PreviewKeyboardLayoutConfig) other;
        if (this.heightDp != that.heightDp) return false;
        if (this.widthPercent != that.widthPercent) return false;
        if (this.bottomMarginDp != that.bottomMarginDp) return false;
        if (this.positionIsEnd != that.positionIsEnd) return false;
        if (this.startMarginDp != that.startMarginDp) return false;
        return this.endMarginDp == that.endMarginDp;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so heightDp 10 starts the hash at 310. The
        // later fields are folded in equals' order through HashMixer and HashCombiner.
        int result = Integer.hashCode(this.heightDp) * 31;
        result = HashMixer.mixInt(this.widthPercent, result, 31);
        result = HashCombiner.mixBoolean(HashMixer.mixInt(this.bottomMarginDp, result, 31), 31, this.positionIsEnd);
        result = HashMixer.mixInt(this.startMarginDp, result, 31);
        return Integer.hashCode(this.endMarginDp) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PreviewKeyboardLayoutConfig(heightDp=");
        sb.append(this.heightDp);
        sb.append(", widthPercent=");
        sb.append(this.widthPercent);
        sb.append(", bottomMarginDp=");
        sb.append(this.bottomMarginDp);
        sb.append(", positionIsEnd=");
        sb.append(this.positionIsEnd);
        sb.append(", startMarginDp=");
        sb.append(this.startMarginDp);
        sb.append(", endMarginDp=");
        sb.append(this.endMarginDp);
        sb.append(")");
        return sb.toString();
    }
}
