package unnamed;

/** The kind of a calculator expression token. */
public enum TokenType {
    NUMBER,
    IDENTIFIER,
    PLUS,
    MINUS,
    STAR,
    SLASH,
    PERCENT,
    CARET,
    BANG,
    LEFT_PAREN,
    RIGHT_PAREN,
    COMMA,
    END
}
