package unnamed;

/** Receives each word of a trie walk with its stored value. */
public interface WordCallback {
    void invoke(String word, int value);
}
