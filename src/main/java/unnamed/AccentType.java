package unnamed;

/**
 * The marks an AccentNode can carry. The order matters: KeyboardHelper.layoutFormula picks the
 * mark by ordinal (hat, bar and overline, dot, double dot, tilde, vector arrow); underline and bold
 * are drawn on their own.
 */
public enum AccentType {
    HAT,
    BAR,
    OVERLINE,
    DOT,
    DDOT,
    TILDE,
    VEC,
    UNDERLINE,
    BOLD
}
