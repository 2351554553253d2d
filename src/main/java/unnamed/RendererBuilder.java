package unnamed;

public class RendererBuilder {
}
