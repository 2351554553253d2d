package unnamed;

/**
 * The angle unit of the calculator's trigonometric functions (the "utility_angle_mode" setting,
 * "degree" by default): in DEGREES the forward functions take degrees and the inverses give them.
 */
public enum AngleUnit {
    DEGREES,
    RADIANS
}
