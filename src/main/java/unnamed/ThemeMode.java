package unnamed;

/** How ThemeRandomizer picks the cinematic wave's colours. */
public enum ThemeMode {
    DEFAULT
}
