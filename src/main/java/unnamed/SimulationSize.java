package unnamed;

/** The size of the ripple height field in texels. */
public final class SimulationSize {
    public final int width;
    public final int height;

    public SimulationSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
