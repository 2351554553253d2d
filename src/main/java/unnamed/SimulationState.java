package unnamed;

/**
 * What the liquid ripple field is doing: a finger is down (Active), waves are dying out
 * (Settling) or the field is still (Idle). Ordinals 0 to 2 pick the damping and the frame delay.
 */
public enum SimulationState {
    Active,
    Settling,
    Idle
}
