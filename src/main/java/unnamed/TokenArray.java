package unnamed;

import java.util.BitSet;

import kotlin.jvm.functions.Function3;

/**
 * The token table of one dictionary: per reading node, the bit vector that marks where its tokens
 * start, and the left and right part-of-speech ids that tokens refer to (shared under one
 * dictionary override revision). Each token has a part-of-speech index, a cost and the word node
 * it reads as (-1: the reading normalized, -2: the reading as is).
 */
public class TokenArray {
    public BitSet bits = new BitSet();
    public short[] leftIds = new short[0];
    public short[] rightIds = new short[0];
    public short[] posIndexes = new short[0];
    public short[] costs = new short[0];
    public int[] wordIds = new int[0];

    /**
     * Calls action with (part-of-speech index, cost, word id) for each token of termId: those
     * ranked from rank1 at select0(termId) up to rank1 at select0(termId + 1), as in RangeIndex.
     */
    public final void forEachToken(int termId, SuccinctBitVector tokenBits, Function3 action) {
        int from = tokenBits.rank1(tokenBits.select0(termId));
        int to = tokenBits.rank1(tokenBits.select0(termId + 1));
        for (int index = from; index < to && index < wordIds.length; index++) {
            action.invoke(posIndexes[index], costs[index], wordIds[index]);
        }
    }
}
