package unnamed;

/**
 * Injects the settings activity's members; implemented by the activity component.
 */
public interface ComponentHolder2 {
}
