package unnamed;

/** A light source handed to the aurora shader: its position and radius from 0 to 1, and its strength. */
public final class AuroraSource {
    public final float x;
    public final float y;
    public final float radius;
    public final float strength;

    public AuroraSource(float x, float y, float radius, float strength) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.strength = strength;
    }
}
