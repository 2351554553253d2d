package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GL program the aurora renderer draws each frame with, its uniform locations, the drawing
 * size, the shader time and the settings it draws with. The GLSL of the aurora program is not in
 * the first commit, so programId stays 0 in this stand-in and frames draw nothing.
 */
public class AuroraShader extends ShaderProgram {
    public int width;
    public int height;
    public float time;
    public AuroraSettings settings = new AuroraSettings();
    public final FloatBuffer quadVertices;
    public int resolutionLocation = -1;
    public int timeLocation = -1;
    public int styleLocation = -1;
    public int intensityLocation = -1;
    public int speedLocation = -1;
    public int flowSpeedLocation = -1;
    public int layerCountLocation = -1;
    public int profileIntensityLocation = -1;
    public int profileContrastLocation = -1;
    public int backgroundColorLocation = -1;
    public int primaryColorLocation = -1;
    public int accentColorLocation = -1;
    public int highlightColorLocation = -1;
    public int sourceCountLocation = -1;
    public int sourcePositionsLocation = -1;
    public int sourceRadiiLocation = -1;
    public int sourceStrengthsLocation = -1;

    public AuroraShader() {
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(new float[] {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F});
        buffer.position(0);
        this.quadVertices = buffer;
    }
}
