package unnamed;

public class GlRenderer {
}
