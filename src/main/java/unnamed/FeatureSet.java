package unnamed;

/** One mesh read by ParsingUtils.parseChunks: its sub-meshes. */
public final class FeatureSet {
    public final FeatureChunk[] components;

    public FeatureSet(FeatureChunk[] components) {
        this.components = components;
    }
}
