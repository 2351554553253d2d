package unnamed;

/**
 * The input scheme a lexicon lookup reads its input in. kind is the value of the alias table's
 * kind column for the scheme; the schemes are numbered in declaration order.
 */
public enum InputScheme {
    ENGLISH(0),
    PINYIN(1),
    ZHUYIN(2);

    public final int kind;

    InputScheme(int kind) {
        this.kind = kind;
    }
}
