package unnamed;

/**
 * How the fluid effect moves: ink stays where it is put, WATER_DRIFT also carries it along a slow
 * drift and keeps the dye longer. Ordinals 0 and 1 pick the frame's adjustments.
 */
public enum FluidMode {
    INK,
    WATER_DRIFT
}
