package unnamed;

/** The EGL display, context and surface that a keyboard image effect renderer draws on. */
public class EglSurfaceHolder {
}
