/*
 * Holds the seven read-only parts of a compressed dictionary: a double-array trie, a prefix trie,
 * four succinct bit vectors and a token array. Equality compares each part by identity, not by
 * content, so two instances are equal only when they share the same component objects. hashCode
 * calls each part's hashCode and so needs all seven non-null.
 */
package unnamed;

/** Compressed dictionary data. */
public final class CompactDictionaryTriple {
    public final DoubleArrayTrie tangoTrie;
    public final PrefixTrie yomiTrie;
    public final SuccinctBitVector tangoLbsIndex;
    public final SuccinctBitVector yomiLbsIndex;
    public final SuccinctBitVector yomiLeafIndex;
    public final SuccinctBitVector tokenIndex;
    public final TokenArray tokenArray;

    /**
     * Arguments come in a different order from the fields: yomiLbsIndex, yomiLeafIndex and
     * tokenIndex precede tangoLbsIndex, and tokenArray comes last, so positional callers must
     * follow this order.
     */
    public CompactDictionaryTriple(DoubleArrayTrie tangoTrie, PrefixTrie yomiTrie, SuccinctBitVector yomiLbsIndex, SuccinctBitVector yomiLeafIndex, SuccinctBitVector tokenIndex, SuccinctBitVector tangoLbsIndex, TokenArray tokenArray) {
        this.tangoTrie = tangoTrie;
        this.yomiTrie = yomiTrie;
        this.tokenArray = tokenArray;
        this.yomiLbsIndex = yomiLbsIndex;
        this.yomiLeafIndex = yomiLeafIndex;
        this.tokenIndex = tokenIndex;
        this.tangoLbsIndex = tangoLbsIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompactDictionaryTriple)) return false;
        CompactDictionaryTriple that = (CompactDictionaryTriple) o;
        return tangoTrie == that.tangoTrie
            && yomiTrie == that.yomiTrie
            && tokenArray == that.tokenArray
            && yomiLbsIndex == that.yomiLbsIndex
            && yomiLeafIndex == that.yomiLeafIndex
            && tokenIndex == that.tokenIndex
            && tangoLbsIndex == that.tangoLbsIndex;
    }

    @Override
    public final int hashCode() {
        int h = tangoTrie.hashCode();
        h = 31 * h + yomiTrie.hashCode();
        h = 31 * h + tokenArray.hashCode();
        h = 31 * h + yomiLbsIndex.hashCode();
        h = 31 * h + yomiLeafIndex.hashCode();
        h = 31 * h + tokenIndex.hashCode();
        h = 31 * h + tangoLbsIndex.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // Lists the parts in the same order as equals and hashCode, which differs from the
        // constructor's order.
        return "CompactDictionaryTriple("+
            "tangoTrie="+tangoTrie+", "+
            "yomiTrie="+yomiTrie+", "+
            "tokenArray="+tokenArray+", "+
            "yomiLbsIndex="+yomiLbsIndex+", "+
            "yomiLeafIndex="+yomiLeafIndex+", "+
            "tokenIndex="+tokenIndex+", "+
            "tangoLbsIndex="+tangoLbsIndex+")";
    }
}
