package unnamed;

/**
 * Where the luminous blob is drawn toward for one frame: the position and velocity of the touch it
 * follows, in view pixels, and the colors of that touch.
 */
public final class BlobCursor {
    public final float x;
    public final float y;
    public final float velocityX;
    public final float velocityY;
    public final ColorSet palette;

    public BlobCursor(float x, float y, float velocityX, float velocityY, ColorSet palette) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.palette = palette;
    }
}
