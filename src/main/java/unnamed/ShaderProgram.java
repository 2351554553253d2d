package unnamed;

/** A linked OpenGL shader program and its attribute handles. */
public class ShaderProgram {
    public int programId;
    public int positionHandle;
    public int texCoordHandle;
}
