package unnamed;

/**
 * The rank tables of a SuccinctBitVector as read from a packed dictionary: the ones before each
 * big block, the ones before each small block within its big block, and the total count of ones.
 */
public final class DictionaryData {
    public final int[] bigBlockRanks;
    public final byte[] smallBlockRanks;
    public final int totalOnes;

    public DictionaryData(int[] bigBlockRanks, byte[] smallBlockRanks, int totalOnes) {
        this.bigBlockRanks = bigBlockRanks;
        this.smallBlockRanks = smallBlockRanks;
        this.totalOnes = totalOnes;
    }
}
