package unnamed;

/** The fluid effect's settings; no frame is drawn while enabled is false. */
public class RenderSettings {
    public boolean enabled;
}
