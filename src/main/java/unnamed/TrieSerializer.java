package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Writes a built dictionary into one object stream: the token map, then the extras, then the
 * trie, whose writeTo flushes and closes the stream last.
 */
public final class TrieSerializer {

    public final void write(TreeMap map, DoubleArrayTrie trie, ObjectOutputStream stream, LinkedHashMap extras) throws IOException {
        stream.writeObject(map);
        stream.writeObject(extras);
        trie.writeTo(stream);
    }
}
