/*
 * Copies a VertexSource's positions and normals into FloatBuffers and picks a mode byte from its
 * kind.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class VertexData {
    public final FloatBuffer vertices;
    public final FloatBuffer normals;
    public final int vertexCount;
    public final byte mode;

    public VertexData(VertexSource vertexSource) {
        // Each vertex uses three floats, so 9 positions give 3 vertices and any remainder is
        // dropped.
        this.vertexCount = ((float[]) vertexSource.positions).length / 3;
        this.vertices = RoundingUtils.toFloatBuffer((float[]) vertexSource.positions);
        this.normals = RoundingUtils.toFloatBuffer((float[]) vertexSource.normals);
        // kind 1 maps to mode 5, kind 2 to mode 6, and any other kind to mode 4.
        switch (vertexSource.kind) {
            case 1:
                this.mode = 5;
                return;
            case 2:
                this.mode = 6;
                return;
            default:
                this.mode = 4;
                return;
        }
    }
}
