/*
 * Immutable description of a render target: three numeric texture codes, a flag and a label, plus
 * three shared presets. Equality compares all five fields, and the hash combines the same fields,
 * so equal formats hash alike.
 */
package unnamed;

public final class RenderTargetFormat {
    public static final RenderTargetFormat R16F;
    public static final RenderTargetFormat RGBA16F;
    /**
     * Stored as a char, which holds 0 to 65535, so preset codes above the short limit of 32767
     * keep their value.
     */
    public final char internalFormat;
    /**
     * format and type are shorts, so they hold values only up to 32767.
     */
    public final short format;
    public final short type;
    public final boolean encodesSignedFields;
    public final String label;
    public static final RenderTargetFormat RGBA8_ENCODED = new RenderTargetFormat(32856, 6408, 5121, true, "RGBA8 encoded");

    static {
        R16F = new RenderTargetFormat(33325, 6403, 5131, false, "R16F");
        RGBA16F = new RenderTargetFormat(34842, 6408, 5131, false, "RGBA16F");
    }

    public RenderTargetFormat(int internalFormat, int format, int type, boolean encodesSignedFields, String label) {
        this.internalFormat = (char) internalFormat;
        this.format = (short) format;
        this.type = (short) type;
        this.encodesSignedFields = encodesSignedFields;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof RenderTargetFormat) && this.internalFormat == ((RenderTargetFormat) other).internalFormat && this.format == ((RenderTargetFormat) other).format && this.type == ((RenderTargetFormat) other).type && this.encodesSignedFields == ((RenderTargetFormat) other).encodesSignedFields && this.label.equals(((RenderTargetFormat) other).label);
    }

    @Override
    public final int hashCode() {
        // Builds a 31-multiplier chain over the four non-label fields and adds the label's hash.
        return this.label.hashCode() + ((((((((Integer.hashCode(this.internalFormat) * 31) + this.format) * 31) + this.type) * 31) + Boolean.hashCode(this.encodesSignedFields)) * 31));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LiquidRippleRenderTargetFormat(internalFormat=");
        // Each code is cast back to int, so it prints as a number rather than a character.
        sb.append((int) this.internalFormat);
        sb.append(", format=");
        sb.append((int) this.format);
        sb.append(", type=");
        sb.append((int) this.type);
        sb.append(", encodesSignedFields=");
        sb.append(this.encodesSignedFields);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(")");
        return sb.toString();
    }
}
