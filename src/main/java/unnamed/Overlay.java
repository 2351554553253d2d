package unnamed;

/** The overlay MetadataRepo's overlay holder finishes when it is cleared. */
public interface Overlay {
    void finish(boolean flag);
}
