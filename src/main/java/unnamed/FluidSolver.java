package unnamed;

/**
 * The fluid simulation's GL solver state. The first commit holds no shaders for it and nothing
 * builds one, so this keeps only what the settings hand it: the style and the quality, size and
 * level of the last rebuild. It owns no GL objects, so release has nothing to free.
 */
public class FluidSolver {
    public String style;
    public String quality;
    public int width;
    public int height;
    public int level;

    public void release() {
    }

    public void applyStyle(String style) {
        this.style = style;
    }

    public void rebuild(String quality, int width, int height, int level) {
        this.quality = quality;
        this.width = width;
        this.height = height;
        this.level = level;
    }
}
