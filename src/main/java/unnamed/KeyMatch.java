package unnamed;

import java.util.List;

/**
 * A compatibility problem of an imported dictionary file: the file's key, every key the problem
 * concerns (the file's own key among them) and the stored message.
 */
public final class KeyMatch {
    public final DictionaryKey key;
    public final List keys;
    public final String message;

    public KeyMatch(DictionaryKey key, List keys, String message) {
        this.key = key;
        this.keys = keys;
        this.message = message;
    }

    @Override
    public String toString() {
        return message != null ? message : key.name();
    }
}
