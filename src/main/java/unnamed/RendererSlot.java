package unnamed;

/** Holds the renderer a renderer set drives. */
public final class RendererSlot {
    public Object renderer;
}
