package unnamed;

/** A sub-mesh: its texture id, vertex positions (x, y, z), texture coordinates (u, v) and draw mode. */
public final class FeatureChunk {
    public final int textureId;
    public final float[] vertices;
    public final float[] textureCoords;
    public final int mode;
    public final int vertexCount;

    public FeatureChunk(int textureId, float[] vertices, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.mode = mode;
        this.vertexCount = vertices.length / 3;
    }
}
