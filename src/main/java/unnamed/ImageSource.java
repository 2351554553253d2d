package unnamed;

/** Where the image shown in the Gemma media panel came from. */
public enum ImageSource {
    CLIPBOARD,
    DEVICE
}
