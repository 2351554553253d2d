package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.BitSet;

/** The English word index (ENGLISH_WORD): a trie whose bits mark its word nodes, with their labels. */
public final class EnglishWordIndex {
    public BitSet bits = new BitSet();
    public char[] labels = new char[0];

    /** Reads the bits then the labels; leaves the stream open. */
    public final EnglishWordIndex read(ObjectInputStream input) throws IOException, ClassNotFoundException {
        this.bits = (BitSet) input.readObject();
        this.labels = (char[]) input.readObject();
        return this;
    }

    /**
     * The word of a node: walks up to the root as DoubleArrayTrie.readReversed does, skipping the
     * labels of ranks 0 and 1.
     */
    public final String decode(int node, SuccinctBitVector wordBits) {
        StringBuilder word = new StringBuilder();
        for (int rank = wordBits.rank1(node); rank != 0; rank = wordBits.rank1(node)) {
            if (rank > 1) {
                word.append(labels[rank]);
            }
            node = wordBits.select1(wordBits.rank0(node));
        }
        return word.reverse().toString();
    }
}
