package unnamed;

/** The OpenGL renderer of a keyboard image effect. */
public class GlRenderer {
}
