package unnamed;

/** Reading text built up while walking the kana trie. */
public final class KanaText {
    private KanaText() {
    }

    /** The prefix with the character appended. */
    public static String combine(char ch, String prefix) {
        return prefix + ch;
    }
}
