package unnamed;

public class ShaderProgram {
}
