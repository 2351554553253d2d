/*
 * Stores a texture handle, a framebuffer handle, and a width and height as ints. Equality compares
 * all four fields, hashCode combines them with multiplier 31, and toString prints them under the
 * label "RenderTarget".
 */
package unnamed;

public final class RenderTarget3 {

    public final int texture;
    public final int framebuffer;
    public final int width;
    public final int height;

    public RenderTarget3(int texture, int framebuffer, int width, int height) {
        this.texture = texture;
        this.framebuffer = framebuffer;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RenderTarget3)) return false;
        RenderTarget3 that = (RenderTarget3) other;
        // The cheaper handle comparisons come first, and the method returns false at the first
        // field that differs.
        if (this.texture != that.texture) return false;
        if (this.framebuffer != that.framebuffer) return false;
        if (this.width != that.width) return false;
        return this.height == that.height;
    }

    @Override
    public final int hashCode() {
        // Folds texture, framebuffer and width in that order with multiplier 31, then adds the
        // hash of height, which matches equals over all four fields.
        return Integer.hashCode(this.height) + HashCombiner.mixInt(this.width, HashCombiner.mixInt(this.framebuffer,
                Integer.hashCode(this.texture) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.joinTail(HashCombiner.start(this.texture, this.framebuffer, "RenderTarget(texture=", ", framebuffer=", ", width="),
                this.width, ", height=", this.height, ")");
    }
}
