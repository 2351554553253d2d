package unnamed;

/** The dictionaries held together in the combined system file. */
public enum SurfaceType {
    SYSTEM,
    SINGLE_KANJI,
    EMOJI,
    EMOTICON,
    SYMBOL,
    READING_CORRECTION,
    KOTOWAZA
}
