package unnamed;

/**
 * What the aurora renderer is doing: fingers are down (Active), released touches are fading
 * (Settling), it flows with no touch (Ambient), or it is off or has no surface (Idle).
 */
public enum AuroraMode {
    Active,
    Settling,
    Ambient,
    Idle
}
