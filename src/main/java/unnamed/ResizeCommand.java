/*
 * Invoking it stores the size on the simulator, rebuilds the solver for the current quality and
 * adaptive level, and schedules a frame.
 */
package unnamed;

/** Hands a new surface size to the fluid renderer on its render thread. */
public final class ResizeCommand implements ClickCallback {
    public final byte mode;
    public final int width;
    public final int height;
    public final FluidSimulator owner;

    public ResizeCommand(int width, int height, FluidSimulator simulator, byte mode) {
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.owner = simulator;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        FluidSimulator simulator = this.owner;
        simulator.width = this.width;
        simulator.height = this.height;
        FluidSolver solver = simulator.solver;
        // With no solver yet or a zero size, the rebuild is skipped, but the size is kept and a
        // frame is still scheduled.
        if (solver != null && this.width > 0 && this.height > 0) {
            solver.rebuild(simulator.config.quality, this.width, this.height, simulator.adaptive.level);
        }
        simulator.scheduleFrame(true);
        return UnitValue.INSTANCE;
    }
}
