package unnamed;

public class EglSurfaceHolder {
}
