package unnamed;

/** The fluid simulation's GL solver state. */
public class FluidSolver {
}
