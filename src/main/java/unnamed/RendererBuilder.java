package unnamed;

/** A task completion source, or the state of a flick preview renderer. */
public class RendererBuilder {
}
