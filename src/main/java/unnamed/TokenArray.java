package unnamed;

import java.util.BitSet;

/**
 * The token table of one dictionary: per reading node, the bit vector that marks where its tokens
 * start, and the left and right part-of-speech ids that tokens refer to (shared under one
 * dictionary override revision).
 */
public class TokenArray {
    public BitSet bits = new BitSet();
    public short[] leftIds = new short[0];
    public short[] rightIds = new short[0];
}
