package unnamed;

/** The keyboards whose size and position are stored separately. */
public enum SettingKey {
    QWERTY,
    ROMAJI,
    TENKEY,
    SUMIRE,
    GOJUON,
    CUSTOM,
    MORSE
}
