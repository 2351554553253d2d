package unnamed;

/**
 * The cinematic wave renderer under the name that the view and its lifecycle commands (xt) use;
 * all of its work is in AuroraRenderer.
 */
public final class GlRenderer extends AuroraRenderer {
    public GlRenderer(EventQueue eventQueue, ConstructorCreator host) {
        super(eventQueue, host);
    }
}
