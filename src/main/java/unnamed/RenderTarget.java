/*
 * Records a render target's texture, framebuffer and pixel size, with equality and hashing taken
 * over those four values.
 */
package unnamed;

public final class RenderTarget {
    public final int framebuffer;
    public final int height;
    public final int texture;
    public final int width;

    public RenderTarget(int texture, int framebuffer, int width, int height) {
        this.texture = texture;
        this.framebuffer = framebuffer;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenderTarget)) {
            return false;
        }
        RenderTarget renderTarget2 = (RenderTarget) obj;
        // All four fields must match, so the same texture and framebuffer at another size count as
        // a different target.
        if (this.texture == renderTarget2.texture && this.framebuffer == renderTarget2.framebuffer && this.width == renderTarget2.width && this.height == renderTarget2.height) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds texture, framebuffer, width and height in turn through HashUtil.combine, so
        // targets that are equal get equal hashes.
        int g = HashUtil.combine(this.height, HashUtil.combine(this.width, HashUtil.combine(this.framebuffer, Integer.hashCode(this.texture) * 31, 31), 31), 31);
        // Boolean.hashCode(true) is the same constant for every target, so adding it changes no
        // comparison between them.
        return Boolean.hashCode(true) + g;
    }

    @Override
    public final String toString() {
        return StringFormatter.joinTail(
                HashCombiner.builderOf(this.texture, this.framebuffer, "RenderTarget(texture=", ", framebuffer=", ", width="),
                this.width, ", height=", this.height, ", signedField=true)");
    }
}
