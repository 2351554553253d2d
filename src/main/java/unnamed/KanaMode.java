package unnamed;

/** Which kana a key shows: the plain row, with dakuten, or with handakuten. */
public enum KanaMode {
    BASIC,
    DAKUTEN,
    HANDAKUTEN
}
