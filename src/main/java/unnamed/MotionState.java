package unnamed;

/**
 * Names four motion states; their ordinals follow the declaration order.
 */
public enum MotionState {
    Ambient,

    Active,

    Settling,

    Idle
}
