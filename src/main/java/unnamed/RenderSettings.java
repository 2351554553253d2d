package unnamed;

/** The fluid effect's settings; no frame is drawn while enabled is false. */
public class RenderSettings {
    public boolean enabled;
    /** The quality name ("balanced", "high", "ultra" or "extreme") and the drawing style. */
    public String quality = "high";
    public String style = "";
}
