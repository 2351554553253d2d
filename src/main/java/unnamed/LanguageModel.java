package unnamed;

import android.content.res.AssetFileDescriptor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.Map;

/**
 * The combined system dictionary file (system/system.compact.kdict, read by parse): one
 * CompactDictionaryTriple for each SurfaceType that it holds.
 */
public final class LanguageModel {
    public final Map<SurfaceType, CompactDictionaryTriple> byCategory;

    public LanguageModel(Map<SurfaceType, CompactDictionaryTriple> byCategory) {
        this.byCategory = byCategory;
    }

    /**
     * Reads the combined system dictionary (system.compact.kdict): an object stream with the count
     * of surfaces, then for each its SurfaceType name, the word trie (branch bits, end bits,
     * labels), the reading trie (child bits, terminal bits, labels, values), the token bits, the
     * tokens' part-of-speech indexes, costs and word ids, and the left and right ids, the same parts that the per-key files hold.
     */
    public static LanguageModel parse(AssetFileDescriptor afd) throws IOException, ClassNotFoundException {
        ObjectInputStream input = new ObjectInputStream(new BufferedInputStream(afd.createInputStream()));
        EnumMap<SurfaceType, CompactDictionaryTriple> byCategory = new EnumMap<>(SurfaceType.class);
        int count = input.readInt();
        for (int i = 0; i < count; i++) {
            SurfaceType surface = SurfaceType.valueOf(input.readUTF());
            BitSet branchBits = (BitSet) input.readObject();
            BitSet endBits = (BitSet) input.readObject();
            DoubleArrayTrie tangoTrie = new DoubleArrayTrie(branchBits, (char[]) input.readObject(), endBits);
            BitSet childBits = (BitSet) input.readObject();
            BitSet terminalBits = (BitSet) input.readObject();
            PrefixTrie yomiTrie = new PrefixTrie(childBits, (char[]) input.readObject(), terminalBits, (int[]) input.readObject());
            TokenArray tokenArray = new TokenArray();
            tokenArray.bits = (BitSet) input.readObject();
            tokenArray.posIndexes = (short[]) input.readObject();
            tokenArray.costs = (short[]) input.readObject();
            tokenArray.wordIds = (int[]) input.readObject();
            tokenArray.leftIds = (short[]) input.readObject();
            tokenArray.rightIds = (short[]) input.readObject();
            byCategory.put(surface, new CompactDictionaryTriple(tangoTrie, yomiTrie, new SuccinctBitVector(yomiTrie.childBits),
                    new SuccinctBitVector(yomiTrie.terminalBits), new SuccinctBitVector(tokenArray.bits, null),
                    new SuccinctBitVector(tangoTrie.branchBits), tokenArray));
        }
        input.close();
        return new LanguageModel(byCategory);
    }
}
