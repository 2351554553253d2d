package unnamed;

/** The value and velocity a spring step ends with. */
public final class MassState {
    public float value;
    public float velocity;
}
