package unnamed;

/** Whether a feature is on. */
public interface Policy {
    boolean isEnabled();
}
