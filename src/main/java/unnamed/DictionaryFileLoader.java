package unnamed;

import java.io.InputStream;

/**
 * Reads one dictionary trie from an object-stream file of DictionaryProvider: kind 0 the word
 * (tango) trie, kind 1 the reading (yomi) trie.
 */
public final class DictionaryFileLoader implements SingleArgFunction {
    public final DictionaryProvider provider;
    public final DictionaryKey key;
    public final byte kind;

    public DictionaryFileLoader(DictionaryProvider provider, DictionaryKey key, byte kind) {
        this.provider = provider;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object stream) {
        java.io.ObjectInputStream input = CommonHelpers.openObjectStream((InputStream) stream, key.name());
        return kind == 0 ? new DoubleArrayTrie().readFrom(input) : new PrefixTrie().readFrom(input);
    }
}
