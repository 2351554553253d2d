package unnamed;

/**
 * One ripple height field: a texture and the framebuffer that draws into it. encoded is true when
 * the heights are packed into 8-bit color channels because float textures cannot be drawn into.
 */
public final class RippleTarget {
    public final int texture;
    public final int framebuffer;
    public final boolean encoded;

    public RippleTarget(int texture, int framebuffer, boolean encoded) {
        this.texture = texture;
        this.framebuffer = framebuffer;
        this.encoded = encoded;
    }
}
