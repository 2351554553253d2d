package unnamed;

/** The kind of media file a Gemma run is given with its prompt. */
public enum MediaKind {
    IMAGE,
    AUDIO
}
