package unnamed;

/** The state MetadataRepo's overlay holder reports; a cleared holder is INITIAL. */
public enum OverlayState {
    INITIAL
}
