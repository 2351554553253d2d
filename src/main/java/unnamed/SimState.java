package unnamed;

/**
 * What the fluid effect is doing: a finger is down (Active), the fluid is settling after the last
 * splat (Settling) or it rests (IdlePersistent). Ordinals 0 to 2 pick the decay, vorticity, drift
 * and frame budget.
 */
public enum SimState {
    Active,
    Settling,
    IdlePersistent
}
