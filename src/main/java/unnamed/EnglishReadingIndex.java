package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.BitSet;

/**
 * The English reading index (ENGLISH_READING): a trie whose startBits mark its nodes' child runs
 * and endBits its readings' end nodes, with the node labels and, per end node, its token id.
 */
public final class EnglishReadingIndex {
    public BitSet startBits = new BitSet();
    public BitSet endBits = new BitSet();
    public char[] labels = new char[0];
    public int[] values = new int[0];

    /** Reads startBits, endBits, labels then values; leaves the stream open. */
    public final EnglishReadingIndex read(ObjectInputStream input) throws IOException, ClassNotFoundException {
        this.startBits = (BitSet) input.readObject();
        this.endBits = (BitSet) input.readObject();
        this.labels = (char[]) input.readObject();
        this.values = (int[]) input.readObject();
        return this;
    }

    public final char charAt(int index) {
        return labels[index];
    }

    /** The token id of an end node (slot rank1 - 1 in ends), or -1 for any other node. */
    public final int valueAt(int node, SuccinctBitVector ends) {
        int slot = ends.rank1(node) - 1;
        return node >= 0 && endBits.get(node) && slot >= 0 && slot < values.length ? values[slot] : -1;
    }
}
